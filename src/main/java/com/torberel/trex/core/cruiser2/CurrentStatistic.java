/*
 * Holds four long counters for newly indexed, updated, deleted and visited items; each starts at
 * zero and is set and read through plain accessors.
 */
package com.torberel.trex.core.cruiser2;

public class CurrentStatistic {

	private long _NewIndexed = 0, _NewUpdated = 0, _NewDeleted = 0, _NewVisited = 0;

	public CurrentStatistic() {

	}

	/**
	 * Copies all four counters while holding old's monitor, so the copy is consistent only against
	 * writers that also lock old; the setters themselves take no lock. A null old leaves every
	 * counter at zero.
	 */
	public CurrentStatistic(CurrentStatistic old) {
		if (old != null) {
			synchronized (old) {
				_NewIndexed = old.getNewIndexedCount();
				_NewUpdated = old.getNewUpdatedCount();
				_NewDeleted = old.getNewDeletedCount();
				_NewVisited = old.getNewVisitedCount();
			}
		}
	}

	public void setNewIndexedCount(long NewIndexed) {
		_NewIndexed = NewIndexed;
	}

	public long getNewIndexedCount() {
		return _NewIndexed;
	}

	public void setNewUpdatedCount(long NewUpdated) {
		_NewUpdated = NewUpdated;
	}

	public long getNewUpdatedCount() {
		return _NewUpdated;
	}

	public void setNewDeletedCount(long NewDeleted) {
		_NewDeleted = NewDeleted;
	}

	public long getNewDeletedCount() {
		return _NewDeleted;
	}

	public void setNewVisitedCount(long NewVisited) {
		_NewVisited = NewVisited;
	}

	public long getNewVisitedCount() {
		return _NewVisited;
	}

}
