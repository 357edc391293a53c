/*
 * Implements the IWidgetService binder stub. Each remote refresh call asks the wrapped
 * WidgetUpdateService for a partial widget update.
 */
package unnamed;

import app.theme.vase.of.flowers.enjoywork.WidgetUpdateService;

public class WidgetServiceImpl extends IWidgetService.Stub {

    final WidgetUpdateService service;

    public WidgetServiceImpl(WidgetUpdateService service) {
        this.service = service;
    }

    @Override
    public void refresh() {
        WidgetUpdateService.requestPartialUpdate(service);
    }
}
