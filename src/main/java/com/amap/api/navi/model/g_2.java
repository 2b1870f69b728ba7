/*
 * Record that is either copied from a t through the public constructor or filled field by field
 * via the package-private constructor and setters. toll, startSegId and segCount also have public
 * setters and getters. The public static ints Fj through Fm hold 0 to 23. They are not final and
 * are declared out of value order, e.g. Fu is 10 but is listed before Fl, which is 2.
 */
package com.amap.api.navi.model;

public class g_2
{
  public static int Fj = 0;
  public static int Fk = 1;
  public static int Fu = 10;
  public static int Fv = 11;
  public static int Fw = 12;
  public static int Fx = 13;
  public static int Fy = 14;
  public static int Fz = 15;
  public static int FA = 16;
  public static int FB = 17;
  public static int FC = 18;
  public static int FD = 19;
  public static int Fl = 2;
  public static int FE = 20;
  public static int FF = 21;
  public static int FG = 22;
  public static int Fm = 23;
  public static int Fn = 3;
  public static int Fo = 4;
  public static int Fp = 5;
  public static int Fq = 6;
  public static int Fr = 7;
  public static int Fs = 8;
  public static int Ft = 9;
  private NaviLatLng FH;
  private int m_Icon;
  private int m_Length;
  private String m_Name;
  private int m_UseTime;
  private int segCount;
  private int startSegId;
  private int toll;

  /**
   * Reads m_Length, m_Icon and m_Name straight from the fields of t, and fills FH, segCount,
   * startSegId and toll from its gw, gq, gp and go.
   */
  public g_2(t source)
  {
    this.m_Length = source.m_Length;
    this.m_Icon = source.m_Icon;
    this.m_Name = source.m_Name;
    this.FH = source.gw();
    this.segCount = source.gq();
    this.startSegId = source.gp();
    this.toll = source.go();
  }

  g_2()
  {
  }

  void c(NaviLatLng location)
  {
    this.FH = location;
  }

  void setLength(int m_Length)
  {
    this.m_Length = m_Length;
  }

  void setIconType(int m_Icon)
  {
    this.m_Icon = m_Icon;
  }

  void setName(String m_Name)
  {
    this.m_Name = m_Name;
  }

  void aG(int m_UseTime)
  {
    this.m_UseTime = m_UseTime;
  }

  public void aH(int toll)
  {
    this.toll = toll;
  }

  public int go()
  {
    return this.toll;
  }

  public void aI(int startSegId)
  {
    this.startSegId = startSegId;
  }

  public int gp()
  {
    return this.startSegId;
  }

  public void aJ(int segCount)
  {
    this.segCount = segCount;
  }

  public int gq()
  {
    return this.segCount;
  }

  public int gn()
  {
    return this.m_Icon;
  }

  public String getName()
  {
    return this.m_Name;
  }

  public int getLength()
  {
    return this.m_Length;
  }
}
