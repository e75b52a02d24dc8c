/*
 * Maps an account and its body profile to the User table through ActiveAndroid, with static
 * finders and narrow updaters. Accounts link to a parent account through PARENTID, where zero
 * marks an account with no parent; loadUser, loadUserByParentId, loadWithNameAndParentId and
 * deleteWithUserId all select on that link. The logged-in account is the row whose STATE is 1, set
 * with updateState and read back by loadLogin. Profile edits go through update, which writes a
 * fixed subset of columns straight to SQLite.
 */
package com.talnovel.fitness.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;

import java.util.List;

@Table(name = "User")
public class User extends Model {
	

	@Column(name = "NAME")
	private String name;
	@Column(name = "PASSWORD")
	private String password;
	@Column(name = "GENDER")
	private int gender;
	@Column(name = "HEIGHT")
	private int height;
	@Column(name = "EMAIL")
	private String email;
	@Column(name = "TARGET_STEP")
	private long stepTarget;
	@Column(name = "TARGET_WEIGHT")
	private long weightTarget;
	@Column(name = "TARGET_SLEEP")
	private long sleepTarget;
    @Column(name = "IMAGE")
    private String image;
	@Column(name = "CURRENT_WEIGHT")
	private long currentWeight;//最新体重
    @Column(name = "START_WEIGHT")
    private float startWeight;//初始体重
    @Column(name = "BIRTHDAY")
    private String birthday;
    @Column(name = "TARGET_WEIGHT_DATE")
    private String weightTargetDate;
    @Column(name = "START_WEIGHT_DATE")
    private String startWeightDate;
    @Column(name = "BIRTHYEAR")
    private int birtnyear;
    /**
     * Stored as a blob; update writes it together with the other profile columns.
     */
    @Column(name = "HEADPHOTO")
    private byte[] headPhoto;
    /**
     * Zero means no parent, as loadWithNameWhereParentIdIsNull shows.
     */
    @Column(name = "PARENTID")
    private long parentId;
    @Column(name = "HIPLINE")
    private int hipline;//臀围
    @Column(name = "BEATPERCENT")
    private float beatpercent;//百分比
    /**
     * A value of 1 marks the logged-in account for loadLogin; updateState writes this column by
     * itself.
     */
    @Column(name = "STATE")
    private int state;
    @Column(name = "WAISTLINE")
    private int waistline;//腰围
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public float getBeatpercent() {
		return beatpercent;
	}

	public void setBeatpercent(float beatpercent) {
		this.beatpercent = beatpercent;
	}

	public int getHipline() {
		return hipline;
	}

	public void setHipline(int hipline) {
		this.hipline = hipline;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public byte[] getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(byte[] headPhoto) {
		this.headPhoto = headPhoto;
	}

	public int getBirtnyear() {
		return birtnyear;
	}

	public void setBirtnyear(int birtnyear) {
		this.birtnyear = birtnyear;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public long getStepTarget() {
		return stepTarget;
	}

	public void setStepTarget(long stepTarget) {
		this.stepTarget = stepTarget;
	}

	public long getWeightTarget() {
		return weightTarget;
	}

	public void setWeightTarget(long weightTarget) {
		this.weightTarget = weightTarget;
	}

	public long getSleepTarget() {
		return sleepTarget;
	}

	public void setSleepTarget(long sleepTarget) {
		this.sleepTarget = sleepTarget;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
	
	public long getCurrentWeight() {
        return currentWeight;
    }

    public void setCurrentWeight(long currentWeight) {
        this.currentWeight = currentWeight;
    }

    /**
     * @return the startWeight
     */
    public float getStartWeight() {
        return startWeight;
    }

    /**
     * @param startWeight the startWeight to set
     */
    public void setStartWeight(float startWeight) {
        this.startWeight = startWeight;
    }

    /**
     * @return the birthday
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * @param birthday the birthday to set
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * @return the weightTargetDate
     */
    public String getWeightTargetDate() {
        return weightTargetDate;
    }

    /**
     * @param weightTargetDate the weightTargetDate to set
     */
    public void setWeightTargetDate(String weightTargetDate) {
        this.weightTargetDate = weightTargetDate;
    }

    /**
     * @return the startWeightDate
     */
    public String getStartWeightDate() {
        return startWeightDate;
    }

    /**
     * @param startWeightDate the startWeightDate to set
     */
    public void setStartWeightDate(String startWeightDate) {
        this.startWeightDate = startWeightDate;
    }

    /**
     * Opens ActiveAndroid's shared database and updates the row by id with eleven profile columns:
     * name, birthday, gender, height, photo, waist, hip, weight target and its date, and start
     * weight and its date. Password, email, state, step and sleep targets, image, current weight,
     * birth year, beat percent and PARENTID are left as stored. The table name is lowercase here,
     * which SQLite matches case-insensitively.
     */
    public static void update(User user) {
        SQLiteDatabase db = Cache.openDatabase();
        ContentValues values = new ContentValues();
        values.put("NAME",user.getName());
        values.put("BIRTHDAY",user.getBirthday());
        values.put("GENDER",user.getGender());
        values.put("HEIGHT",user.getHeight());
        values.put("HEADPHOTO",user.getHeadPhoto());
        values.put("WAISTLINE",user.getWaistline());
        values.put("HIPLINE",user.getHipline());
        values.put("TARGET_WEIGHT",user.getWeightTarget());
        values.put("TARGET_WEIGHT_DATE",user.getWeightTargetDate());
        values.put("START_WEIGHT",user.getStartWeight());
        values.put("START_WEIGHT_DATE",user.getStartWeightDate());
        // getId() is null until the user has been saved, so this call needs a persisted user; the
        // id goes in as text because the where arguments are strings.
        db.update("user", values, "id=?", new String[]{user.getId().toString()});
    }

    /**
     * Writes only STATE, so an account can be marked logged in or out without touching its profile
     * data.
     */
    public static void updateState(User user){
        new Update(User.class).set("STATE=?", user.getState()).where("id=?",user.getId()).execute();
    }
    
    /**
     * If several rows have STATE 1, executeSingle returns whichever the query yields first; null
     * when none does.
     */
    public static User loadLogin(){
        return new Select().from(User.class).where("STATE = 1 ").executeSingle();
    }

    public static User loadWithName(String name) {
        return new Select().from(User.class).where("NAME = ? ", name).executeSingle();
    }
    public static User loadWithEmail(String email){
    	return new Select().from(User.class).where("EMAIL = ? ",email).executeSingle();
    }
    /**
     * PARENTID is a primitive long, so an account with no parent holds 0 rather than SQL NULL, and
     * this finder matches on 0.
     */
    public static User loadWithNameWhereParentIdIsNull(String name) {
        return new Select().from(User.class).where("NAME = ? and PARENTID = 0", name).executeSingle();
    }
    /**
     * Returns the account with this id together with every account whose PARENTID is that id, e.g.
     * id 5 yields row 5 and any rows with PARENTID 5, in no set order.
     */
    public static List<User> loadUser(long id){
    	return new Select().from(User.class).where("PARENTID = ? or ID = ?",id,id).execute();
    }
    public static List<User> loadUserByParentId(long id){
    	return new Select().from(User.class).where("PARENTID = ? ",id).execute();
    }
    /**
     * Same query as loadAll: every row, whatever its parent or state.
     */
    public static List<User> loadUser(){
    	return new Select().from(User.class).execute();
    }
    public static List<User> loadAll() {
        return new Select().from(User.class).execute();
    }
    

    /**
     * @return the waistline
     */
    public int getWaistline() {
        return waistline;
    }

    /**
     * @param waistline the waistline to set
     */
    public void setWaistline(int waistline) {
        this.waistline = waistline;
    }
    
    public static User loadWithNameAndParentId(String name, long parentId){
    	return new Select().from(User.class).where("NAME = ? and PARENTID = ? ", name, parentId).executeSingle();
    }
    
    /**
     * Picks one account under the given parent whose CURRENT_WEIGHT lies within 2 of weight, both
     * ends inclusive. For weight 60.5 the bounds are 58.5 and 62.5, so with the column holding
     * whole numbers the stored values 59 through 62 match. Returns the first match the query
     * yields, or null.
     */
    public static User autoFindUser(float weight, long parentId){
    	float minWeight = weight - 2.0f;
    	float maxWeight = weight + 2.0f;
    	return new Select().from(User.class).where("CURRENT_WEIGHT >= ? and CURRENT_WEIGHT <= ? and PARENTID = ?", minWeight, maxWeight, parentId).executeSingle();
    }
    
    public static User loadWithId(long userId) {
        return new Select().from(User.class).where("ID = ? ",userId).executeSingle();
    }
    
    /**
     * Deletes the child accounts of parentId; the row whose own id equals parentId is kept.
     */
    public static void deleteWithUserId(long parentId) {
        new Delete().from(User.class).where("PARENTID = ? ", parentId).execute();
    }

}
