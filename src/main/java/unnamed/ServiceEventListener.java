package unnamed;

import app.theme.vase.of.flowers.enjoywork.WidgetUpdateService;

public class ServiceEventListener implements BatteryReceiver.BatteryListener {
	
	final WidgetUpdateService service;
	
	public ServiceEventListener(WidgetUpdateService service) {
		this.service = service;
	}
	
	@Override
	public void onBatteryLevelChanged(int level) {
		// The level is not passed on; any change triggers a partial update.
		WidgetUpdateService.requestPartialUpdate(service);
	}

}
