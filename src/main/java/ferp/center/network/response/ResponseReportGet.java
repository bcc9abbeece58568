/*
 * Report data returned by the server: settings, snapshot and statistics as strings, plus the app
 * version.
 */
package ferp.center.network.response;

import ferp.core.Version;

/**
 * Получение данных отчета
 */
@SuppressWarnings("unused")
public class ResponseReportGet
{
  public String settings;
  public String snapshot;
  public String statistics;

  public Version version;

} // ResponseReportGet
