// Stand-in for the start-up singleton that DeferredTask's last case reads (not in the tree, and the
// served androidx.startup has no singleton of this kind): reading INSTANCE loads the class once.
package startup;

public final class StartupComponent {
    public static final StartupComponent INSTANCE = new StartupComponent();

    private StartupComponent() {
    }
}
