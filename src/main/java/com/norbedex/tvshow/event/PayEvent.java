package com.norbedex.tvshow.event;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayEvent {
    // Reads the year at positions 6..10 of the number and checks it is at most 26 years before the current year
    public static boolean isStudentAge(String number){
        // Throws StringIndexOutOfBoundsException for inputs shorter than 10 characters, and
        // NumberFormatException if those four characters are not digits.
        int birthYear =Integer.parseInt(number.substring(6, 10));
        int currentYear=Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis())));
        Log.e("PayEvent", birthYear+"=="+currentYear);
        // A difference of exactly 26 still passes. For example, 1999 against 2025 gives 26, which
        // returns true.
        return (currentYear - birthYear)<=26;
    }
}
