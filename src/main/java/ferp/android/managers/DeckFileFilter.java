/*
 * Filters folder listings by file name: TYPE_ZIP keeps only names ending in ".zip", and any other
 * type keeps every name except "temp".
 */
package ferp.android.managers;

import java.io.File;
import java.io.FilenameFilter;

public final class DeckFileFilter implements FilenameFilter
{
  public static final int TYPE_ZIP = 0;

  public final int type;


  public DeckFileFilter(int type)
  {
    this.type = type;
  }


  @Override
  public final boolean accept(File folder, String name)
  {
    switch (type)
    {
      case TYPE_ZIP:
        return name.endsWith(".zip");
      default:
        return !name.equals("temp");  // exclude the 'temp' entry
    }
  }
}
