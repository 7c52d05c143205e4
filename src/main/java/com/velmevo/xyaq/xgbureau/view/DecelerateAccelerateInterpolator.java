/*
 * Animation curve that slows into the midpoint and speeds away from it, with mFactor controlling
 * how sharp the bend is.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.view.animation.Interpolator;

public class DecelerateAccelerateInterpolator
  implements Interpolator
{
  private float mFactor = 1.0F;
  
  public DecelerateAccelerateInterpolator() {}
  
  public DecelerateAccelerateInterpolator(float paramFloat)
  {
    this.mFactor = paramFloat;
  }
  
  public float getInterpolation(float paramFloat)
  {
    // With mFactor 1, t 0.25 gives 0.375, t 0.5 gives 0.5 and t 0.75 gives 0.625.
    if (paramFloat < 0.5D) {
      return (float)(1.0D - Math.pow(1.0F - paramFloat * 2.0F, this.mFactor * 2.0F)) / 2.0F;
    }
    return (float)Math.pow((paramFloat - 0.5D) * 2.0D, this.mFactor * 2.0F) / 2.0F + 0.5F;
  }
}
