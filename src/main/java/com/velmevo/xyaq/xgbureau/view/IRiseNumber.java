/*
 * Contract for a counting text view: set an int or float target together with a string, then a
 * duration and an end listener, then call start.
 */
package com.velmevo.xyaq.xgbureau.view;

public abstract interface IRiseNumber
{
  public abstract void setDuration(long paramLong);
  
  public abstract void setOnEndListener(RiseNumberTextView.EndListener paramEndListener);
  
  public abstract void start();
  
  public abstract void withNumber(int paramInt, String paramString);
  
  public abstract void withNumber(float paramFloat, String paramString);
}
