/*
 * Converts media positions between milliseconds, "m:ss" or "h:m:ss" text, and 0–100 progress
 * values.
 */
package com.custom;

public class Utilities {

    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString;

        // Example: 3,725,000 ms gives 1 h, 2 min and 5 s and prints "1:2:05"; hours appear only
        // when above zero, and minutes are not zero-padded.
        int hours = (int)( milliseconds / (1000*60*60));
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        return finalTimerString;
    }

    public int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = (double) 0;

        // Both values are cut to whole seconds first, so 30,500 of 120,000 ms becomes 30/120 and
        // returns 25.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        percentage =(((double)currentSeconds)/totalSeconds)*100;

        return percentage.intValue();
    }

    public int progressToTimer(int progress, int totalDuration) {
        // Inverse of the percentage: progress 25 of 120,500 ms uses 120 s, gives 30 s and returns
        // 30,000 ms.
        totalDuration = totalDuration / 1000;
        int currentDuration = (int) ((((double)progress) / 100) * totalDuration);

        return currentDuration * 1000;
    }
}
