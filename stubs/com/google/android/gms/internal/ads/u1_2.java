// Stand-in for an ads SDK type the code only passes around.
package com.google.android.gms.internal.ads;

public class u1_2 {
}
