/*
 * Builds snapshots of JVM and operating system health and manages the shared actuator metrics.
 * metricHealthJson reads memory, class loading, garbage collection, thread, runtime and OS figures
 * from the platform MXBeans. It packs them into one ArtSchedulerHealth stamped with the current
 * time and the address from GaugeRepository. calculateMeanOfRequest repeats GaugeRepository's
 * averaging of total time over call count with slightly different guards, and metrics_reset clears
 * every metric in the repository.
 */
package com.talvevik.healthmeter.healthrepository;

import com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealth;
import com.talvevik.healthmeter.status.DiskStatus;
import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ClassLoadingMXBean;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadMXBean;
import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.boot.actuate.metrics.GaugeService;
import org.springframework.boot.actuate.metrics.Metric;
import org.springframework.boot.actuate.metrics.repository.MetricRepository;
import org.springframework.stereotype.Component;

@Component
@Configurable
public class HealthRepository {
	@Autowired
	DiskStatus diskHealth;

	@Autowired
	MetricRepository repository;
	@Autowired
	GaugeRepository gaugeRepository;
	@Autowired
	GaugeService gaugeService;

	/*
	 * METHOD TO CALCULATE SYSTEM PARAMETERS(MEMORY,CPU ,etc )
	 */
	public ArtSchedulerHealth metricHealthJson()
			throws JSONException, NoSuchMethodException, SecurityException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException {
		MemoryMXBean memoryMXBean = ManagementFactory.getMemoryMXBean();
		MemoryUsage memNonHeap = memoryMXBean.getNonHeapMemoryUsage();
		MemoryUsage memHeap = memoryMXBean.getHeapMemoryUsage();
		Runtime runtime = Runtime.getRuntime();
		ClassLoadingMXBean clMxBean = ManagementFactory.getClassLoadingMXBean();
		ThreadMXBean thread = ManagementFactory.getThreadMXBean();

		// The cast to the com.sun.management interface exposes process CPU time and load, plus
		// physical and swap memory sizes. On a JVM whose bean is not of that type, it throws
		// ClassCastException.
		OperatingSystemMXBean operatingSystemMXBean = (OperatingSystemMXBean) ManagementFactory
				.getOperatingSystemMXBean();
		RuntimeMXBean mxbean = ManagementFactory.getRuntimeMXBean();

		// The collection time of all collectors together, in milliseconds.
		long gcCollectionTime = 0;
		// Only the first collector's name is kept, while the collection times of all collectors
		// are summed.
		String gcName = "";
		List<GarbageCollectorMXBean> gcmxb = ManagementFactory.getGarbageCollectorMXBeans();
		// With no collectors, the name stays empty and the time stays 0.
		if (gcmxb != null && gcmxb.size() > 0) {
			gcName = gcmxb.get(0).getName();
			for (GarbageCollectorMXBean gc : gcmxb) {
				gcCollectionTime += gc.getCollectionTime();
			}
		}

		// Argument order must match the ArtSchedulerHealth constructor. The thread CPU and user
		// times refer to the thread calling this method, not to the whole process.
		ArtSchedulerHealth health = new ArtSchedulerHealth(new Timestamp(System.currentTimeMillis()), 1,
				gaugeRepository.fetchServerIpAddress(), clMxBean.getTotalLoadedClassCount(), clMxBean.getLoadedClassCount(),
				clMxBean.getUnloadedClassCount(), gcCollectionTime, gcName, memNonHeap.getCommitted(),
				memNonHeap.getUsed(), memHeap.getCommitted(), runtime.maxMemory(), runtime.freeMemory(),
				memHeap.getUsed(), runtime.totalMemory(), mxbean.getStartTime(), mxbean.getUptime(),
				operatingSystemMXBean.getProcessCpuTime(), operatingSystemMXBean.getFreePhysicalMemorySize(),
				operatingSystemMXBean.getTotalPhysicalMemorySize(), operatingSystemMXBean.getProcessCpuLoad(),
				operatingSystemMXBean.getFreeSwapSpaceSize(), operatingSystemMXBean.getSystemLoadAverage(),
				operatingSystemMXBean.getTotalSwapSpaceSize(), runtime.availableProcessors(),
				thread.getThreadCount(), thread.getCurrentThreadUserTime(), thread.getPeakThreadCount(),
				thread.getTotalStartedThreadCount(), thread.getDaemonThreadCount(), thread.getCurrentThreadCpuTime());
		return health;
	}

	/*
	 * METHOD TO CALCULATE AVERAGE TIME OF THE GAUGES BASED ON THE COUNT
	 */
	public void calculateMeanOfRequest() {
		Iterable<Metric<?>> metrics = repository.findAll();

		for (Metric metric : metrics) {

			if (metric.getName().contains("gauge")) {

				// As in GaugeRepository, the pattern's dot matches any character, and element 1 is
				// the key suffix after the prefix.
				String[] entityname = metric.getName().split("gauge.");

				// Requires a non-zero gauge value, where GaugeRepository only requires a non-null
				// one. It then requires the counter and total-time metrics to exist and the count
				// to be above zero.
				if (repository.findOne("gauge." + entityname[1]).getValue().longValue() != 0L
						&& repository.findOne("counter." + entityname[1]) != null
						&& repository.findOne("gauge.total.Time " + entityname[1]) != null
						&& repository.findOne("counter." + entityname[1]).getValue().longValue() > 0L) {
					DecimalFormat formatter = new DecimalFormat("##.00000", DecimalFormatSymbols.getInstance(Locale.ROOT));
					// Integer division of total by count: 10 over 3 gives 3, formatted as
					// "3.00000", and the result is divided by a billion before submission.
					Double meanValue = Double.valueOf(formatter
							.format((repository.findOne("gauge.total.Time " + entityname[1]).getValue().longValue()
									/ repository.findOne("counter." + entityname[1]).getValue().longValue())));

					gaugeService.submit("total.Time " + entityname[1], (meanValue / 1000000000));
				}

			}
		}

	}

	/*
	 * METHOD TO RESET BOTH GAUGES AND COUNTERS
	 */
	public void metrics_reset() {
		Iterable<Metric<?>> metrics = repository.findAll();
		for (Metric metric : metrics) {
			// Resets every metric regardless of name, so counters and gauges read by the other
			// repositories are cleared together.
			repository.reset(metric.getName());
		}

	}

}
