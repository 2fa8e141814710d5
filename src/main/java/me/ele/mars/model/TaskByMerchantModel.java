/*
 * Reply listing a merchant's tasks: data holds a total and a list of TaskListEntity rows whose
 * fields follow the keys in the sample JSON above each class. Each row is a plain bean with one
 * setter and one getter per field. Unlike the row in TaskListModel, this row keeps a TaskStatus
 * enum, has no distance field and does not implement Parcelable.
 */
package me.ele.mars.model;

import java.util.List;

import me.ele.mars.model.enums.TaskStatus;

public class TaskByMerchantModel extends BaseModel {

	/**
	 * data : {"taskList":[{"areaCode":null,"areaName":null,"balance":"5,
	 * 20, 70","balanceType":null,"balanceTypeName":null,"balanceUnit":"
	 * YUAN","balanceUnitName":"元","enrollEndTime": 1466728140000
	 * ,"enrollHeadcount":null, "headcount":3  ,"id":104,"merchantName":null
	 * ,"pendingHeadcount":null,"status":"NORMAL","title": "发传单第一次",
	 * "type":"SCANCODE","typeName ":"扫码" }],"total":1}
	 *
	 */

	private DataEntity data;

	/**
	 * Null until set, so check getData() before reading total or the task list.
	 */
	public void setData(DataEntity data) {
		this.data = data;
	}

	public DataEntity getData() {
		return data;
	}

	public static class DataEntity {
		/**
		 * taskList : [{"areaCode":null,"areaName":null,"balance":"5,20,70","balanceType":null,"balanceTypeName":null,"balanceUnit":"YUAN","balanceUnitName":"元","enrollEndTime":1466728140000,"enrollHeadcount":null,"headcount":3,"id":104,"merchantName":null,"pendingHeadcount":null,"status":"NORMAL","title":"发传单第一次","type":"SCANCODE","typeName":"扫码"}]
		 * total : 1
		 */

		private int total;
		/**
		 * Null until setTaskList runs. total is a separate count and is not computed from this
		 * list's size, so the two can differ.
		 */
		private List<TaskListEntity> taskList;

		public void setTotal(int total) {
			this.total = total;
		}

		public void setTaskList(List<TaskListEntity> taskList) {
			this.taskList = taskList;
		}

		public int getTotal() {
			return total;
		}

		public List<TaskListEntity> getTaskList() {
			return taskList;
		}

		/**
		 * Row bean whose fields keep the JSON key names; strings read null and numbers read 0
		 * until set.
		 */
		public static class TaskListEntity {
			/**
			 * areaCode : null areaName : null balance : 5,20,70 balanceType
			 * : null balanceTypeName : null balanceUnit : YUAN balanceUnitName
			 * : 元 enrollEndTime : 1466728140000 enrollHeadcount : null
			 * headcount : 3 id : 104 merchantName : null pendingHeadcount :
			 * null status : NORMAL title : 发传单第一次 type : SCANCODE typeName :
			 * 扫码
			 */

			private String areaCode;
			private String areaName;
			/**
			 * Kept as one string, which in the sample is comma-separated; nothing here splits or
			 * parses it.
			 */
			private String balance;
			private String balanceType;
			private String balanceTypeName;
			/**
			 * Stored independently of balanceUnitName; neither value is looked up from the other.
			 */
			private String balanceUnit;
			private String balanceUnitName;
			/**
			 * A long because the sample value is too large for an int; it is stored as received
			 * and not converted.
			 */
			private long enrollEndTime;
			/**
			 * A primitive int, so it cannot hold the null shown in the sample; an unset value
			 * reads 0, and pendingHeadcount behaves the same way.
			 */
			private int enrollHeadcount;
			private int headcount;
			private int id;
			private String merchantName;
			private int pendingHeadcount;
			/**
			 * A TaskStatus enum rather than a string. The sample's NORMAL is text, so whatever
			 * fills this field has to turn it into a TaskStatus constant.
			 */
			private TaskStatus status;
			private String title;
			/**
			 * type and typeName are set separately; typeName is not derived from type here.
			 */
			private String type;
			private String typeName;

			public void setId(int id) {
				this.id = id;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setType(String type) {
				this.type = type;
			}

			public void setTypeName(String typeName) {
				this.typeName = typeName;
			}

			public void setHeadcount(int headcount) {
				this.headcount = headcount;
			}

			public void setEnrollEndTime(long enrollEndTime) {
				this.enrollEndTime = enrollEndTime;
			}

			public void setBalance(String balance) {
				this.balance = balance;
			}

			public void setBalanceType(String balanceType) {
				this.balanceType = balanceType;
			}

			public void setBalanceTypeName(String balanceTypeName) {
				this.balanceTypeName = balanceTypeName;
			}

			public void setBalanceUnit(String balanceUnit) {
				this.balanceUnit = balanceUnit;
			}

			public void setBalanceUnitName(String balanceUnitName) {
				this.balanceUnitName = balanceUnitName;
			}

			public void setMerchantName(String merchantName) {
				this.merchantName = merchantName;
			}

			public void setAreaCode(String areaCode) {
				this.areaCode = areaCode;
			}

			public void setAreaName(String areaName) {
				this.areaName = areaName;
			}

			public void setEnrollHeadcount(int enrollHeadcount) {
				this.enrollHeadcount = enrollHeadcount;
			}

			public void setPendingHeadcount(int pendingHeadcount) {
				this.pendingHeadcount = pendingHeadcount;
			}

			/**
			 * Accepts any TaskStatus value, including null.
			 */
			public void setStatus(TaskStatus status) {
				this.status = status;
			}

			public int getId() {
				return id;
			}

			public String getTitle() {
				return title;
			}

			public String getType() {
				return type;
			}

			public String getTypeName() {
				return typeName;
			}

			public int getHeadcount() {
				return headcount;
			}

			public long getEnrollEndTime() {
				return enrollEndTime;
			}

			public String getBalance() {
				return balance;
			}

			public String getBalanceType() {
				return balanceType;
			}

			public String getBalanceTypeName() {
				return balanceTypeName;
			}

			public String getBalanceUnit() {
				return balanceUnit;
			}

			public String getBalanceUnitName() {
				return balanceUnitName;
			}

			public String getMerchantName() {
				return merchantName;
			}

			public String getAreaCode() {
				return areaCode;
			}

			public String getAreaName() {
				return areaName;
			}

			public int getEnrollHeadcount() {
				return enrollHeadcount;
			}

			public int getPendingHeadcount() {
				return pendingHeadcount;
			}

			public TaskStatus getStatus() {
				return status;
			}
		}

	}

}
