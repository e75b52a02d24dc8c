package com.talnovel.fitness.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.Date;
import java.util.List;

/**
 * One diary entry of an account, tied to it through USER_ID.
 */
@Table(name = "Diary")
public class Diary extends Model {

	@Column(name = "CONTENT")
	private String content;
	@Column(index = true, name = "DATE")
	private Date date;
	@Column(name = "USER_ID")
	private long userId;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Newest first. Among equal dates, Id desc puts the later-saved entry first.
	 */
	public static List<Diary> loadWithUserId(long userId) {
		return new Select().from(Diary.class).where("USER_ID = ?", userId).orderBy("DATE desc, Id desc").execute();
	}

	public static void deleteWithUserId(long userId) {
		new Delete().from(Diary.class).where("USER_ID = ? ", userId).execute();
	}
}
