package unnamed;

import app.theme.vase.of.flowers.enjoywork.WidgetUpdateService;

public class ServiceStateListener implements ScreenReceiver.ScreenListener {
	
	final WidgetUpdateService service;
	
	public ServiceStateListener(WidgetUpdateService service) {
		this.service = service;
	}
	
	@Override
	public void onScreenStateChanged(boolean screenOn) {
		// Listening runs only while the screen is on. Turning it on also refreshes at once.
		if(screenOn) {
			WidgetUpdateService.startListeningOn(service);
			WidgetUpdateService.requestPartialUpdate(service);
		} else {
			WidgetUpdateService.stopListeningOn(service);
		}
	}
}
