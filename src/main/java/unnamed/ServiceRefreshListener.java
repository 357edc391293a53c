package unnamed;

import app.theme.vase.of.flowers.enjoywork.WidgetUpdateService;

public class ServiceRefreshListener implements TimeReceiver.TimeListener {

	final WidgetUpdateService service;
	
	public ServiceRefreshListener(WidgetUpdateService service) {
		this.service = service;
	}
	
	@Override
	public void onTimeChanged() {
		// Each time change triggers a partial widget update.
		WidgetUpdateService.requestPartialUpdate(service);
	}

}
