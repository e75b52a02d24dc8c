/*
 * Stores reminder settings, a time string and an integer weekdays value per user, in the Remainder
 * table. There is a loader for all rows and an update keyed on the row id.
 */
package com.talnovel.fitness.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;

import java.util.List;

@Table(name = "Remainder")
public class Remainder extends Model {
	
	@Column(name="TIME")
	private String time;
	@Column(name="WEEKDAYS")                                                            
	private int weekdays;
	@Column(name = "USER_ID")
	private long userId;
	
	public String getTime() {return time;}

	public void setTime(String time) {this.time = time;}

	public int getWeekdays() {return weekdays;}

	public void setWeekdays(int weekdays) {this.weekdays = weekdays;}
	
	/**
     * @return the userId
     */
    public long getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returns every reminder of every user, with no USER_ID filter.
     */
    public static List<Remainder> loadAll() {
        return new Select().from(Remainder.class).execute();
    }
    
    /**
     * Rewrites time, weekdays and user_id on the row whose id matches, so the remainder must carry
     * the id of an existing row for anything to change.
     */
    public static void update(Remainder remainder){
    	new Update(Remainder.class).set("time=?,weekdays=?,user_id=?", remainder.getTime(),remainder.getWeekdays(),remainder.getUserId()).where("id=?", remainder.getId()).execute();
    }
    


}
