// Stand-in for the Dagger component of Play Core's split-install library (not served): its
// providers.
package component;

import inject.ValueProvider;

public final class Component {
    public Component self;
    public ValueProvider contextProvider;
    public ValueProvider switchedProvider;
    public ValueProvider contextHelperProvider;
    public ValueProvider sharedIndexProvider;
    public ValueProvider auxIndexProvider;
    public ValueProvider combinedProvider;
    public ValueProvider baseSwitchProvider;
    public ValueProvider indexProvider;
    public ValueProvider assembledProvider;
    public ValueProvider factoryProvider;
    public ValueProvider rootProvider;
}
