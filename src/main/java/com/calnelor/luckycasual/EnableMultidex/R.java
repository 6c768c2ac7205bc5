package com.calnelor.luckycasual.EnableMultidex;

public final class R
{
  private R()
  {
  }
}
