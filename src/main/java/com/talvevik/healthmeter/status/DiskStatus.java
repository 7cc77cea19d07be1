/*
 * Reports disk space for the file store that holds a configured path, as a Spring Boot health
 * indicator. The framework calls doHealthCheck, which resolves the path set through
 * setFilestorePath. It records total, usable and unallocated bytes as details and marks the health
 * up. On any failure it marks the health down with the exception, sets each space detail to -1 and
 * logs the error with this host's IP address.
 */
package com.talvevik.healthmeter.status;

import com.athena.server.pluggable.utils.AppLoggerConstant;
import com.talvevik.pluggable.logger.api.LogManager;
import com.talvevik.pluggable.logger.api.LogManagerFactory;
import com.talvevik.pluggable.logger.api.RuntimeLogUserInfoBean;
import com.talvevik.pluggable.logger.event.RequestHeaderBean;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.springframework.boot.actuate.health.AbstractHealthIndicator;
import org.springframework.boot.actuate.health.Health;
import org.springframework.stereotype.Component;

/**
 * This class is to check the status for the file store path available.
 *
 *
 */
@Component
public class DiskStatus extends AbstractHealthIndicator {

  private String filestorePath;
  private FileStore fileStore;
  private LogManager Log = LogManagerFactory.getInstance(AppLoggerConstant.LOGGER_ID);

  @Override
  protected void doHealthCheck(Health.Builder builder) throws Exception {
    try {
      this.filestorePath = getFilestorePath();
      this.fileStore = Files.getFileStore(Paths.get(filestorePath));
      // Unallocated space counts every free byte, so it can be larger than usable space, which
      // counts only what this JVM can write.
      long diskFreeInBytes = fileStore.getUnallocatedSpace();
      builder.withDetail("total space (bytes)", fileStore.getTotalSpace());
      builder.withDetail("usable space (bytes)", fileStore.getUsableSpace());
      builder.withDetail("free space (bytes)", diskFreeInBytes);
      builder.up();
    } catch (Exception e) {
      builder.down(e);
      // The -1 values keep the same detail keys as a passing check, so readers always find all
      // three.
      builder.withDetail("total space (bytes)", -1);
      builder.withDetail("usable space (bytes)", -1);
      builder.withDetail("free space (bytes)", -1);
      Log.out.println("AISHI254931500", new RequestHeaderBean(
              new RuntimeLogUserInfoBean("SYSTEM_CUSTOMER", "SYSTEM_USER", fetchServerIpAddress(), 8080, 0.0, 0.0),
              "", ""), e, this.getClass().getName(), "doHealthCheck", new Object[]{e});
    }
  }

  public String getFilestorePath() {
    return filestorePath;
  }

  public void setFilestorePath(String filestorePath) {
    this.filestorePath = filestorePath;
  }

  /**
   * Returns an empty string when the local host cannot be resolved, so building the failure log
   * entry does not throw for that reason.
   */
  private String fetchServerIpAddress() {
    String ipAddress = "";
    try {
      InetAddress ip = InetAddress.getLocalHost();
      ipAddress = ip.getHostAddress();
    } catch (UnknownHostException e) {
      ipAddress = "";
    }
    return ipAddress;
  }
}
