// Stand-in for Google's User Messaging Platform: an error of the consent update or form. The
// stand-in never fails, so none is made.
package com.google.android.ump;

public class FormError {
}
