/*
 * Callback that receives the opaque ARGB color chosen with the color dialog's OK button.
 */
package ads;

public interface ColorPickListener {
    void onColorSelected(int color);
}
