// Stand-in for the Play-services data-change event that share.ResultListener receives; nothing
// in the app creates one.
package event;

public interface DataEvent {
}
