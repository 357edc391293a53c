/*
 * Holds a URL so that DataReporter.sendRequest runs later, when this Runnable executes.
 */
package unnamed;

final class SimpleReportTask implements Runnable
{
  final String url;

  SimpleReportTask(String url)
  {
    this.url = url;
  }

  @Override
  public void run()
  {
    DataReporter.sendRequest( this.url );
  }
}
