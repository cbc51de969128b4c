// Stand-in for a Material time-picker class under its obfuscated name e_2 (time pickers are newer
// than material 1.2.1): m() is the picker's posted refresh; this stand-in has no picker views, so
// there is nothing to refresh.
package com.google.android.material.timepicker;

public class e_2 {
    public void m() {
    }
}
