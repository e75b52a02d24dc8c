/*
 * Holds one weighing record as a mutable bean: device identifiers, the weight, body composition
 * readings and the person's height, age and sex. Each field is private and reached only through a
 * getter and setter pair that stores or returns the value unchanged, with no range or null checks.
 * Until a setter runs, numeric fields read as zero and string fields as null.
 */
package ns.wdecode;

public class Weightinfo {

	/**
	 * Kept as a long, so values beyond the int range fit; zero means no ID has been set yet.
	 */
	private long Scalemodel=0;//产品ID
	private float Weight=0;//体重
	/**
	 * Starts null, and nothing here fills it, so readers must allow for null.
	 */
	private String Customerinfo;
	private String Hardwareno;//硬件
	private String Softwareno;//软件
	/**
	 * The setter accepts any int, negatives included; zero is the starting value.
	 */
	private int Level=0;
	
	/**
	 * The float readings below carry no unit in this class; each setter stores what it is given,
	 * so their scale is set by the caller.
	 */
	private float Water;//水量
	private float Viscerafat;//内脂
	private float Muscle;//肌肉
	private float Bone;//骨头
	private float Fat;//脂肪
	private float Bmi;//bmi
	private float Calorie;//卡路里 
	private float Temperature;//温度
	private float Metabolism;//代谢
	private float  ExtracellularFluid;//细胞外液
	private float IntracellularFluid;//细胞内液
	private float BioElectricity;//生物电
	private float BoneWeight;//骨重
	private float Height;
	
	/**
	 * Plain ints with no checks; the numeric coding of sex comes from the caller, not from this
	 * class.
	 */
	private int age;
	private int sex;
	
	
	public String getCustomerinfo() {
		return Customerinfo;
	}
	public void setCustomerinfo(String customerinfo) {
		Customerinfo = customerinfo;
	}
	public long getScalemodel() {
		return Scalemodel;
	}
	public void setScalemodel(long scalemodel) {
		Scalemodel = scalemodel;
	}
	public float getWeight() {
		return Weight;
	}
	public void setWeight(float weight) {
		Weight = weight;
	}
	public String getHardwareno() {
		return Hardwareno;
	}
	public void setHardwareno(String hardwareno) {
		Hardwareno = hardwareno;
	}
	public String getSoftwareno() {
		return Softwareno;
	}
	public void setSoftwareno(String softwareno) {
		Softwareno = softwareno;
	}
	public int getLevel() {
		return Level;
	}
	public void setLevel(int level) {
		Level = level;
	}
	public float getWater() {
		return Water;
	}
	public void setWater(float water) {
		Water = water;
	}
	public float getViscerafat() {
		return Viscerafat;
	}
	public void setViscerafat(float viscerafat) {
		Viscerafat = viscerafat;
	}
	public float getMuscle() {
		return Muscle;
	}
	public void setMuscle(float muscle) {
		Muscle = muscle;
	}
	public float getBone() {
		return Bone;
	}
	public void setBone(float bone) {
		Bone = bone;
	}
	public float getFat() {
		return Fat;
	}
	public void setFat(float fat) {
		Fat = fat;
	}
	public float getBmi() {
		return Bmi;
	}
	public void setBmi(float bmi) {
		Bmi = bmi;
	}
	public float getCalorie() {
		return Calorie;
	}
	public void setCalorie(float calorie) {
		Calorie = calorie;
	}
	public float getTemperature() {
		return Temperature;
	}
	public void setTemperature(float temperature) {
		Temperature = temperature;
	}
	public float getMetabolism() {
		return Metabolism;
	}
	public void setMetabolism(float metabolism) {
		Metabolism = metabolism;
	}
	public float getExtracellularFluid() {
		return ExtracellularFluid;
	}
	public void setExtracellularFluid(float extracellularFluid) {
		ExtracellularFluid = extracellularFluid;
	}
	public float getIntracellularFluid() {
		return IntracellularFluid;
	}
	public void setIntracellularFluid(float intracellularFluid) {
		IntracellularFluid = intracellularFluid;
	}
	public float getBioElectricity() {
		return BioElectricity;
	}
	public void setBioElectricity(float bioElectricity) {
		BioElectricity = bioElectricity;
	}
	public float getBoneWeight() {
		return BoneWeight;
	}
	public void setBoneWeight(float boneWeight) {
		BoneWeight = boneWeight;
	}
	public float getHeight() {
		return Height;
	}
	public void setHeight(float height) {
		Height = height;
	}
	public int getAge() {
		return age;
	}
	/**
	 * Needs this. because the parameter shares the field's name, unlike the capitalized fields
	 * above.
	 */
	public void setAge(int age) {
		this.age = age;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	
	

}
