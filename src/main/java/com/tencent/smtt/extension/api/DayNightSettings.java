/*
 * Contract for switching a settings object between day and night mode.
 */
package com.tencent.smtt.extension.api;

public interface DayNightSettings
{
  public abstract void setDayOrNight(boolean dayMode);
}
