// Small working replacement of the picker type of jzxiang's TimePickerDialog (com.jzxiang:pickerview);
// only the type this app uses.
package com.jzxiang.pickerview.data;

public enum Type {
    // year, month, day, hour and minute: a date picker followed by a time picker
    ALL
}
