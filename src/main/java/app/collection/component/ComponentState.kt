/*
 * A component is either idle or active, and active means loading or ready.
 */
package app.collection.component

public sealed class ComponentState {
    public object Idle : ComponentState()

    public sealed class ActiveState : ComponentState() {
        public object Loading : ActiveState()
        public object Ready : ActiveState()
    }
}
