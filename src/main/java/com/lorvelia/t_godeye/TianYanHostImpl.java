/*
 * Returns the static customHost, set during plugin setup, as both the release and debug report
 * host.
 */
package com.lorvelia.t_godeye;

import com.lorvelia.tianeye.ITianYanReportHost;

public class TianYanHostImpl implements ITianYanReportHost {
  static String customHost;

  @Override
  public String getHost(String tianYanName) {
    return customHost;
  }

  @Override
  public String getDebugHost(String tianYanName) {
    return customHost;
  }
}
