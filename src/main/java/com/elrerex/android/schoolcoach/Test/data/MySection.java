package com.elrerex.android.schoolcoach.Test.data;

// Only the element type of an unused list.
public class MySection {
}
