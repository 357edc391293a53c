package unnamed;

public class WidgetServiceImpl extends IWidgetService.Stub {

    @Override
    public void refresh() {
    }
}
