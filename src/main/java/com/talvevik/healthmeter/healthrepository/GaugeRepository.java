/*
 * Turns the actuator's per-method gauges into ArtSchedulerHealthGauge rows. Each gauge is paired
 * with a companion "gauge.total.Time " metric keyed by the same service and method. Before
 * building the rows, findGauge calls calculateMeanOfRequest, which divides each accumulated total
 * time by the matching "counter." call count and submits the result back through GaugeService.
 * Reading, averaging and resetting all work on findAll snapshots of the shared MetricRepository.
 */
package com.talvevik.healthmeter.healthrepository;

import com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthGauge;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.actuate.metrics.GaugeService;
import org.springframework.boot.actuate.metrics.Metric;
import org.springframework.boot.actuate.metrics.repository.MetricRepository;
import org.springframework.stereotype.Component;

@Component
public class GaugeRepository {
	@Autowired
	MetricRepository repository;

	@Autowired
	GaugeService gaugeService;

	public List<ArtSchedulerHealthGauge> findGauge() {

		List<ArtSchedulerHealthGauge> lstGauge = new ArrayList<ArtSchedulerHealthGauge>();
		Iterable<Metric<?>> metrics = repository.findAll();

		if (metrics != null) {

			// Runs the averaging before the rows are built; the iterable looped over below was
			// fetched before it.
			calculateMeanOfRequest();

			for (Metric metric : metrics) {

				// Skips the total-time metrics themselves; those are read by name below as the
				// companion value.
				if (metric.getName().startsWith("gauge.") && !metric.getName().startsWith("gauge.total")) {
					// Part 1 is taken as the service and part 2 as the method, so a name needs at
					// least three dot-separated parts. For gauge.svc.get those are svc and get.
					String[] gaugeMetrics = metric.getName().split("\\.");

					String serviceName = gaugeMetrics[1];
					String methodName = gaugeMetrics[2];

					// Stays 0.0 when no total-time metric exists for the pair.
					double methodHitTime = 0.0;

					if (repository.findOne("gauge.total.Time " + serviceName + "." + methodName) != null) {
						methodHitTime = (repository.findOne("gauge.total.Time " + serviceName + "." + methodName)
								.getValue().doubleValue());
					}

					lstGauge.add(new ArtSchedulerHealthGauge(new Timestamp(System.currentTimeMillis()), 1,
							fetchServerIpAddress(), serviceName, methodName, metric.getValue().doubleValue(),
							methodHitTime));
				}

			}
		}

		return lstGauge;
	}

	/*
	 * METHOD TO CALCULATE AVERAGE TIME OF THE GAUGES BASED ON THE COUNT
	 */
	public void calculateMeanOfRequest() {

		Iterable<Metric<?>> metrics = repository.findAll();

		for (Metric metric : metrics) {

			if (metric.getName().contains("gauge")) {

				// The split pattern is a regular expression, so its dot matches any character. For
				// gauge.svc.get the result is an empty string followed by svc.get. Element 1 is
				// the key used for the gauge, counter and total-time lookups.
				String[] entityname = metric.getName().split("gauge.");

				if (entityname[1] != null) {

					// All four conditions must hold before averaging. A null counter value or a
					// missing total-time metric leaves the entry untouched.
					if (repository.findOne("gauge." + entityname[1]).getValue() != null
							&& repository.findOne("counter." + entityname[1]) != null
							&& (repository.findOne("gauge.total.Time " + entityname[1]) != null)
							&& repository.findOne("counter." + entityname[1]).getValue() != null) {

						DecimalFormat formatter = new DecimalFormat("##.00000", DecimalFormatSymbols.getInstance(Locale.ROOT));
						if (repository.findOne("counter." + entityname[1]).getValue() != null) {
							// Guards the division against a zero count.
							if (repository.findOne("counter." + entityname[1]).getValue().longValue() > 0L) {

								// integer division of the accumulated time by the call count
								Double meanValue = Double
										.valueOf(formatter.format((repository
												.findOne("gauge.total.Time " + entityname[1]).getValue().longValue()
												/ repository.findOne("counter." + entityname[1]).getValue()
														.longValue())));

								// The mean is scaled down by a billion before it is submitted. For
								// a total of 3000000000 over 2 calls, the mean is 1500000000 and
								// the submitted value is 1.5.
								gaugeService.submit("total.Time " + entityname[1], (meanValue / 1000000000));
							}
						}

					}
				}
			}
		}

	}

	/*
	 * METHOD TO RESET GAUGES
	 */
	public void metrics_reset() {
		Iterable<Metric<?>> metrics = repository.findAll();

		for (Metric metric : metrics) {
			// Resets any metric whose name contains "gauge", including the total-time entries.
			if (metric.getName().contains("gauge")) {
				repository.reset(metric.getName());
			}
		}

	}

	/*
	 * METHOD TO IP ADDRESS OF THE SERVER
	 */
	public String fetchServerIpAddress() {
		// Same lookup as in CounterRepository: returns an empty string when the local host cannot
		// be resolved.
		String ipAddress = "";
		try {
			InetAddress ip = InetAddress.getLocalHost();
			ipAddress = ip.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			ipAddress = "";
		}
		return ipAddress;
	}

}
