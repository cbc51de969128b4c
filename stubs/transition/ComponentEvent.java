// Stand-in for AndroidX Transition's Transition as passed to its listeners (the R8-renamed
// "transition" names are not served).
package transition;

public class ComponentEvent {
}
