/*
 * Persists body-fat and water readings per user through ActiveAndroid, one row per reading in the
 * FatRecord table. Static finders query on USER_ID, CREATE_DATE and the DATE text column and
 * return one record, or null, or a list, while instances are written with the inherited Model
 * save. CREATE_DATE bounds are passed as epoch milliseconds from Date.getTime, so callers hand in
 * Date objects and the comparison happens in SQL.
 */
package com.talnovel.fitness.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Table(name = "FatRecord")
public class FatRecord extends Model implements Serializable {
	@Column(name = "FAT")
	private  float fat;
	@Column(name = "WATER")
	private float water;
    @Column(name = "USER_ID")
    private long userId;
	/**
	 * Indexed because lastRecord, pioneerRecord and rangeRecord all filter or sort on it.
	 */
	@Column(index=true,name = "CREATE_DATE")
	private Date createDate;
	@Column(index=true,name = "DATE")
	private String date;
	/**
	 * @return the fat
	 */
	public float getFat() {
		return fat;
	}

	/**
	 * @param fat
	 *            the fat to set
	 */
	public void setFat(float fat) {
		this.fat = fat;
	}

    /**
     * @return the water
     */
    public float getWater() {
        return water;
    }

    /**
     * @param water the water to set
     */
    public void setWater(float water) {
        this.water = water;
    }

	/**
	 * @return the createDate
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * @param createDate
	 *            the createDate to set
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}
	
	public void setDate(String date) {
        this.date = date;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
	
	/**
	 * Removes every reading whose USER_ID matches; rows of other users are untouched.
	 */
	public static void deleteAll(long userId) {
        new Delete().from(FatRecord.class).where("USER_ID = ?", userId).execute();
    }
	
    /**
     * Matches on the DATE text alone, with no user filter, so the result is the first row the
     * query yields for that string, or null when none has it.
     */
    public static FatRecord loadWithDate(String date) {
        return new Select().from(FatRecord.class).where("date = ?", date).executeSingle();
    }

    /**
     * Newest reading by CREATE_DATE for the user.
     */
    public static FatRecord lastRecord(long userId) {
        return new Select().from(FatRecord.class).where("USER_ID = ?", userId).orderBy("CREATE_DATE desc").executeSingle();
    }
    
    /**
     * Newest reading at or before the given instant; before must not be null, since its getTime is
     * called while building the query.
     */
    public static FatRecord lastRecord(long userId,Date before) {
        return new Select().from(FatRecord.class).where("USER_ID = ? and CREATE_DATE <= ?", userId,before.getTime()).orderBy("CREATE_DATE desc").executeSingle();
    }
    
    public static FatRecord pioneerRecord(long userId) {
        return new Select().from(FatRecord.class).where("USER_ID = ?", userId).orderBy("CREATE_DATE ASC").executeSingle();
    }

    /**
     * Half-open range: a row at exactly startDate is included, a row at exactly endDate is not;
     * results come oldest first.
     */
    public static List<FatRecord> rangeRecord(long userId, Date startDate, Date endDate) {
        return new Select()
            .from(FatRecord.class)
            .where("USER_ID = ? and CREATE_DATE >= ? and CREATE_DATE < ?", userId, startDate.getTime(),endDate.getTime())
            .orderBy("CREATE_DATE ASC")
            .execute();
    }
	
}
