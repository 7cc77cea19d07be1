package com.talvevik.healthmeter;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.actuate.metrics.CounterService;
import org.springframework.boot.actuate.metrics.GaugeService;
import org.springframework.boot.actuate.metrics.repository.InMemoryMetricRepository;
import org.springframework.boot.actuate.metrics.repository.MetricRepository;
import org.springframework.boot.actuate.metrics.writer.DefaultCounterService;
import org.springframework.boot.actuate.metrics.writer.DefaultGaugeService;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * Starts the web application with the healthmeter module and the framework stand-ins.
 */
@SpringBootApplication(scanBasePackages = { "com.talvevik.healthmeter", "com.athena" })
public class HealthmeterApplication {

	public static void main(String[] args) {
		SpringApplication.run(HealthmeterApplication.class, args);
	}

	/**
	 * The metrics that the counter, gauge and health repositories read and reset.
	 */
	@Bean
	public MetricRepository metricRepository() {
		return new InMemoryMetricRepository();
	}

	@Bean
	public GaugeService gaugeService(MetricRepository metricRepository) {
		return new DefaultGaugeService(metricRepository);
	}

	/**
	 * With a GaugeService defined here, Spring Boot makes no CounterService for its request metrics.
	 */
	@Bean
	public CounterService counterService(MetricRepository metricRepository) {
		return new DefaultCounterService(metricRepository);
	}
}
