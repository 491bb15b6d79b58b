/*
 * Holds the figures for one cruise: URLs already visited, still to visit, being visited now,
 * stored, all URLs, and errors, plus a state code and start and finish time strings. Counts are
 * stored as longs, with int accessors kept alongside for callers that take int. The copy
 * constructor takes a snapshot of another instance while holding its monitor.
 */
package com.torberel.trex.core.cruiser2;

public class CruiseStatistic extends CurrentStatistic
{
  private long _alreadyVisitedURLs = 0;
  private long _toBeVisitedURLs = 0;
  private int _currentlyBeingVisitedURLs = 0;
  private long _storedCount = 0;
  private long _allURLSCount = 0;
  private long _errorCount = 0;

  /**
   * A new statistic starts in state 1 with empty, not null, time strings.
   */
  private int _cruiseState  = 1;
  private String _startTime = "";
  private String _finishTime = "";


  public CruiseStatistic()
  {
  }


  /**
   * A null argument is handed only to the superclass constructor, and the fields here keep their
   * defaults.
   */
  public CruiseStatistic( CruiseStatistic old)
  {
    super(old);
    if (old != null)
    {
      // Locking old makes all nine fields read as one consistent set against any writer that also
      // synchronizes on that instance; the setters in this class take no lock themselves.
      synchronized (old)
      {
        _alreadyVisitedURLs       = old.getVisitedCount();
        _toBeVisitedURLs          = old.getToBeVisitedCount();
        _currentlyBeingVisitedURLs= old.getCurrentlyBeingVisitedURLs();
        _storedCount              = old.getStoredCount();
        _errorCount               = old.getErrorCountLong();
        _allURLSCount             = old.getAllURLsCount();
        _cruiseState              = old.getCruiseState();
        _startTime                = old.getStartTime();
        _finishTime               = old.getFinishTime();
      }
    }
  }

  // start time
  public void setStartTime(String startTime)
  {
    _startTime = startTime;
  }

  public String getStartTime()
  {
    return _startTime;
  }

  // finish time
  public void setFinishTime(String finishTime)
  {
    _finishTime = finishTime;
  }

  public String getFinishTime()
  {
    return _finishTime;
  }
  // stored URLs
  public void setStoredCount(long storedCount)
  {
    _storedCount = storedCount;
  }

  public long getStoredCount()
  {
    return _storedCount;
  }
  // already visited URLs
  public void setAlreadyVisitedURLs(int count)
  {
    _alreadyVisitedURLs = count;
  }
  public void setAlreadyVisitedURLs(long count)
  {
    _alreadyVisitedURLs = count;
  }

  /**
   * Narrowing cast: a count above 2147483647 wraps, e.g. 3000000000 comes back as -1294967296;
   * getVisitedCount returns the full value.
   */
  public int getAlreadyVisitedURLs()
  {
    return (int) _alreadyVisitedURLs;
  }

  public long getVisitedCount()
  {
    return _alreadyVisitedURLs;
  }

  // to be visited URLs
  public void setToBeVisitedURLs(int count)
  {
    _toBeVisitedURLs = count;
  }
  public void setToBeVisitedURLs(long count)
  {
    _toBeVisitedURLs = count;
  }

  public int getToBeVisitedURLs()
  {
    return (int) _toBeVisitedURLs;
  }
  public long getToBeVisitedCount()
  {
    return _toBeVisitedURLs;
  }


  // currently being visited URLs
  public void setCurrentlyBeingVisitedURLs(int count)
  {
    _currentlyBeingVisitedURLs = count;
  }

  public int getCurrentlyBeingVisitedURLs()
  {
    return _currentlyBeingVisitedURLs;
  }

   // total error count
  public void setErrorCount(int count)
  {
    _errorCount = count;
  }
  public void setErrorCount(long count)
  {
    _errorCount = count;
  }

  /**
   * Same narrowing as getAlreadyVisitedURLs; getErrorCountLong returns the count without
   * truncation.
   */
  public int getErrorCount()
  {
    return (int) _errorCount;
  }

  public long getErrorCountLong()
  {
    return _errorCount;
  }
 // cruise state
  public void setCruiseState(int state)
  {
    _cruiseState = state;
  }

  public int getCruiseState()
  {
    return _cruiseState;
  }

 // count of all URLs in cruise
  public void setAllURLsCount(long allURLSCount)
  {
    _allURLSCount = allURLSCount;
  }

  public long getAllURLsCount()
  {
    return _allURLSCount;
  }

}
