package com.calnelor.luckycasual.OppoGameSdkConfig;

public final class R
{
  private R()
  {
  }
}
