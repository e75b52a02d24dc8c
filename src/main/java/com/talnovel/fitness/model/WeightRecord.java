/*
 * Persists one body-composition measurement per row in the WeightRecord table: weight, fat, water,
 * muscle, bone and related readings, with height, age and gender columns stored on the row itself.
 * Static finders select rows by USER_ID and by CREATE_DATE, which is passed as epoch milliseconds.
 * Where several rows share a CREATE_DATE, the single-row finders break the tie by the highest Id,
 * so the row inserted last wins. Day-based lookups build local-midnight bounds with Calendar in
 * the default time zone. update rewrites only the measurement columns of an existing row and
 * leaves the identity and date columns as saved.
 */
package com.talnovel.fitness.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Table(name = "WeightRecord")
public class WeightRecord extends Model {
    public static int MALE = 1;
	public static int FEMALE = 0;
	@Column(name = "WEIGHT")
	private float weight;
	@Column(name = "TEMPERATURE")
	private float temperature;
	@Column(name = "BONE_WEIGHT")
    private float boneWeight;
    @Column(name = "EXTRACELLULAR_FLUID")
    private float extracellularFluid;
    @Column(name = "INTRACELLULAR_FLUID")
    private float intracellularFluid;
    @Column(name = "BIO_ELECTRICITY")
    private float bioElectricity;
    @Column(name = "USER")
    private int user;
    @Column(name = "LEVEL")
    private int level;
    @Column(name = "WATER")
    private float water;
    @Column(name = "MUSCLE")
    private float muscle;
    @Column(name = "VISCERA_FAT")
    private float visceraFat;
    @Column(name = "FAT")
    private float fat;
    @Column(name = "BONE")
    private float bone;
    /**
     * Indexed for the range and ordering queries below, which compare it against getTime()
     * milliseconds.
     */
    @Column(index=true,name = "CREATE_DATE")
    private Date createDate;
    /**
     * Text day key matched by loadWithDate; its format is whatever the caller passed to setDate.
     */
    @Column(index=true,name = "DATE")
    private String date;
    @Column(name = "HEIGHT")
    private int height;
    @Column(name = "AGE")
    private int age;
    @Column(name = "GENDER")
    private int gender;
    @Column(name = "USER_ID")
    private long userId;
    @Column(name = "METABOLISM")
    private float metabolism;
    @Column(name ="BMI")
    private float bmi;
    @Column(name ="CALORIE")
    private int calorie;
    
    public float getBoneWeight() {
		return boneWeight;
	}

	public void setBoneWeight(float boneWeight) {
		this.boneWeight = boneWeight;
	}

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

	public float getExtracellularFluid() {
		return extracellularFluid;
	}

	public void setExtracellularFluid(float extracellularFluid) {
		this.extracellularFluid = extracellularFluid;
	}

	public float getIntracellularFluid() {
		return intracellularFluid;
	}

	public void setIntracellularFluid(float intracellularFluid) {
		this.intracellularFluid = intracellularFluid;
	}

	public float getBioElectricity() {
		return bioElectricity;
	}

	public void setBioElectricity(float bioElectricity) {
		this.bioElectricity = bioElectricity;
	}

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

	public float getWater() {
		return water;
	}

	public void setWater(float water) {
		this.water = water;
	}

	public float getVisceraFat() {
		return visceraFat;
	}

	public void setVisceraFat(float visceraFat) {
		this.visceraFat = visceraFat;
	}

	public float getMuscle() {
		return muscle;
	}

	public void setMuscle(float muscle) {
		this.muscle = muscle;
	}

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

	public float getBone() {
		return bone;
	}

	public void setBone(float bone) {
		this.bone = bone;
	}
	
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

    public float getMetabolism() {
        return metabolism;
    }

    public void setMetabolism(float metabolism) {
        this.metabolism = metabolism;
    }
    
    /**
     * @return the bmi
     */
    public float getBmi() {
        return bmi;
    }

    /**
     * @param bmi the bmi to set
     */
    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getCalorie() {
        return calorie;
    }

    
    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    /**
     * Several readings may share one day string; ordering by Id desc returns the one inserted
     * last, or null if the user has none for that string.
     */
    public static WeightRecord loadWithDate(long userId,String date) {
        return new Select().from(WeightRecord.class).where("date = ? AND USER_ID = ?", date,userId).orderBy("Id desc").executeSingle();
    }
    
    /**
     * All of the user's readings, oldest first; rows with equal CREATE_DATE have no set order
     * among themselves.
     */
    public static List<WeightRecord> loadAllWithUserId(long userId) {
        return new Select().from(WeightRecord.class).where("USER_ID = ?", userId).orderBy("CREATE_DATE").execute();
    }

    public static void deleteAll(long userId) {
        new Delete().from(WeightRecord.class).where("USER_ID = ?", userId).execute();
    }
    
    /**
     * Every user's readings, oldest first, with no USER_ID filter.
     */
    public static List<WeightRecord> loadAll() {
        return new Select()
            .from(WeightRecord.class)
            .orderBy("CREATE_DATE ASC")
            .execute();
    }
    
    /**
     * Newest reading; of two with equal CREATE_DATE the higher Id is returned.
     */
    public static WeightRecord lastRecord(long userId) {
        return new Select()
            .from(WeightRecord.class)
            .where("USER_ID = ?", userId).orderBy("CREATE_DATE desc, Id desc").executeSingle();
    }
    
    /**
     * Same as lastRecord but capped at before, inclusive; before must not be null.
     */
    public static WeightRecord lastRecord(long userId,Date before) {
        return new Select().from(WeightRecord.class).where("USER_ID = ? and CREATE_DATE <= ?", userId,before.getTime()).orderBy("CREATE_DATE desc, Id desc").executeSingle();
    }
    /**
     * Finds the user's latest reading within the calendar day containing date, with day bounds in
     * the device's default time zone.
     */
    public static WeightRecord lastDateRecord(long userId,Date date){
    	Calendar startTime = Calendar.getInstance();
    	startTime.setTime(date);
    	startTime.set(Calendar.HOUR_OF_DAY, 0); //设置时间为0点
    	startTime.set(Calendar.MINUTE,0);
    	startTime.set(Calendar.SECOND,0);
    	startTime.set(Calendar.MILLISECOND, 0);
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(date);
    	// Setting HOUR_OF_DAY to 24 relies on Calendar's lenient mode rolling over to midnight of
    	// the next day. For a date of 10:30 on the 4th, start is 00:00 on the 4th and end is 00:00
    	// on the 5th, and the strict < below excludes that end instant.
    	endTime.set(Calendar.HOUR_OF_DAY, 24); //设置时间为24点
    	endTime.set(Calendar.MINUTE,0);
    	endTime.set(Calendar.SECOND,0);
    	endTime.set(Calendar.MILLISECOND, 0);
          
    	return new Select()
        .from(WeightRecord.class)
        .where("USER_ID = ? and CREATE_DATE >=? and CREATE_DATE <?", userId,startTime.getTime().getTime(),endTime.getTime().getTime())
        .orderBy("CREATE_DATE desc, Id desc")
        .executeSingle();
    }

    /**
     * Oldest reading; among equal CREATE_DATE values the higher Id is taken.
     */
    public static WeightRecord pioneerRecord(long userId) {
        return new Select().from(WeightRecord.class).where("USER_ID = ?", userId).orderBy("CREATE_DATE ASC, Id desc").executeSingle();
    }
    
    /**
     * First reading at or after date, inclusive, with the same tie rule as the other
     * pioneerRecord.
     */
    public static WeightRecord pioneerRecord(long userId,Date date) {
        return new Select().from(WeightRecord.class).where("USER_ID = ? AND CREATE_DATE >= ?", userId,date.getTime()).orderBy("CREATE_DATE ASC, Id desc").executeSingle();
    }

    /**
     * Both bounds are inclusive, unlike FatRecord.rangeRecord, whose end is exclusive; results
     * come oldest first.
     */
    public static List<WeightRecord> rangeRecord(long userId, Date startDate, Date endDate) {
        Calendar startTime = Calendar.getInstance();
        startTime.setTime(startDate);
        startTime.set(Calendar.HOUR_OF_DAY, 0); //设置时间为0点
        startTime.set(Calendar.MINUTE,0);
        startTime.set(Calendar.SECOND,0);
        startTime.set(Calendar.MILLISECOND, 0);
        startTime.getTimeInMillis();
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(endDate);
        endTime.set(Calendar.HOUR_OF_DAY, 0); //设置时间为0点
        endTime.set(Calendar.MINUTE,0);
        endTime.set(Calendar.SECOND,0);
        endTime.set(Calendar.MILLISECOND, 0);
        endTime.getTimeInMillis();
        // the query uses the given dates as they are
        return new Select()
            .from(WeightRecord.class)
            .where("USER_ID = ? and CREATE_DATE >= ? and CREATE_DATE <= ?", userId,startDate.getTime(),endDate.getTime())
            .orderBy("CREATE_DATE ASC")
            .execute();
    }
    
    /**
     * Searches every user's readings, with no USER_ID filter, for the newest one near the given
     * values: weight within 2000, fat and water each within 20, all ends inclusive. With
     * currentWeight 65000, fat 25 and water 55 it accepts WEIGHT 63000 to 67000, FAT 5 to 45 and
     * WATER 35 to 75. Returns null when no row fits.
     */
    public static WeightRecord autoFindUser(float currentWeight,float fat, float water){
    	float minWeight = currentWeight - 2000.0f;
    	float maxWeight = currentWeight + 2000.0f;
    	float minFat = fat - 20.0f;
    	float maxFat = fat + 20.0f;
    	float minWater = water - 20.0f;
    	float maxWater = water + 20.0f;
    	return new Select().from(WeightRecord.class).where("WEIGHT >= ? and WEIGHT <= ? and FAT >= ? and FAT <= ? and WATER >= ? and WATER <= ?", 
    			 minWeight, maxWeight, minFat, maxFat, minWater, maxWater).orderBy("CREATE_DATE desc, Id desc").executeSingle();
    }

    /**
     * Rewrites eleven measurement columns on the row with this record's id. CREATE_DATE, DATE,
     * USER_ID, USER, HEIGHT, AGE, GENDER, METABOLISM and the fluid and bio-electricity columns
     * stay as they were saved.
     */
    public static void update(WeightRecord record) {
        new Update(WeightRecord.class)
        		   .set("weight = ?,level = ?,water = ?,viscera_fat = ?,muscle = ?,fat = ?,bone = ?,bmi = ?,calorie = ?,temperature = ?,bone_weight = ?", 
        		   record.getWeight(), 
        		   record.getLevel(),
        		   record.getWater(),
        		   record.getVisceraFat(),
        		   record.getMuscle(),
        		   record.getFat(),
        		   record.getBone(),
        		   record.getBmi(),
        		   record.getCalorie(),
        		   record.getTemperature(),
        		   record.getBoneWeight())
        						.where("id = ?", record.getId())
                                .execute();
    }
    
    /**
     * Same deletion as deleteAll: removes every reading with this USER_ID.
     */
    public static void deleteWithUserId(long userId) {
        new Delete().from(WeightRecord.class).where("USER_ID = ? ", userId).execute();
    }
    
}
