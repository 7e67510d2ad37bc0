// Stand-in of Bigkoo's TimePickerView (com.contrarywind:Android-PickerView). The app only declares
// fields of this type and never builds or shows one, so it has no members.
package com.bigkoo.pickerview.view;

public class TimePickerView {
}
