/*
 * Runnable that passes its stored URL to DataReporter.sendRequest when run.
 */
package unnamed;

final class EventReportTask implements Runnable
{
  final String url;

  EventReportTask(String url)
  {
    this.url = url;
  }

  @Override
  public void run()
  {
    DataReporter.sendRequest( this.url );
  }
}
