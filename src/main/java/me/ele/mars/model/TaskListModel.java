/*
 * Reply listing tasks whose rows can be sent through an Android Parcel: data holds a total and a
 * list of TaskListEntity rows. Each row writes its fields in writeToParcel and reads them back in
 * the same order in its Parcel constructor, which CREATOR calls when Android rebuilds the object.
 * The row carries a distance string that TaskByMerchantModel's row lacks and has no status field,
 * so status does not travel with a parcelled row.
 */
package me.ele.mars.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskListModel extends BaseModel {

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

	public void setData(DataEntity data) {
		this.data = data;
	}

	public DataEntity getData() {
		return data;
	}

	public static class DataEntity {
		/**
		 * taskList : [{"areaCode":null,"areaName":null,"balance":
		 * "5,20,70","balanceType":null
		 * ,"balanceTypeName":null,"balanceUnit"
		 * :"YUAN","balanceUnitName":"元",
		 * "enrollEndTime":1466728140000,"enrollHeadcount"
		 * :null,"headcount":3,"id":104
		 * ,"merchantName":null,"pendingHeadcount"
		 * :null,"status"
		 * :"NORMAL","title":"发传单第一次","type":"SCANCODE","typeName":"扫码"}]
		 * total : 1
		 */

		private int total;
		/**
		 * Null until setTaskList runs; total is set on its own and need not equal this list's
		 * size.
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
		 * Strings read null and numbers read 0 until set. enrollHeadcount and pendingHeadcount are
		 * ints, so they cannot hold the null shown in the sample.
		 */
		public static class TaskListEntity implements Parcelable {

			/**
			 * areaCode : null areaName : null balance : 5,20,70 balanceType
			 * : null balanceTypeName : null balanceUnit : YUAN balanceUnitName
			 * : 元 enrollEndTime : 1466728140000 enrollHeadcount : null
			 * headcount : 3 id : 104 merchantName : null pendingHeadcount :
			 * null status : NORMAL title : 发传单第一次 type : SCANCODE typeName :
			 * 扫码
			 */

			public static final Creator<TaskListEntity> CREATOR = new Creator<TaskListEntity>() {
				// Rebuilds a row by delegating to the Parcel constructor, which must read fields
				// in writeToParcel's order.
				@Override
				public TaskListEntity createFromParcel(Parcel in) {
					return new TaskListEntity(in);
				}

				// Only allocates an array of the requested size; its slots stay null until filled.
				@Override
				public TaskListEntity[] newArray(int size) {
					return new TaskListEntity[size];
				}
			};



			private int id;
			private String title;
			private String type;
			private String typeName;
			private int headcount;
			/**
			 * Written with writeLong and read with readLong. Using an int call on either side
			 * would misalign every value after it.
			 */
			private long enrollEndTime;
			private String balance;
			private String balanceType;
			private String balanceTypeName;
			private String balanceUnit;
			private String balanceUnitName;
			private String merchantName ;
			private String areaCode ;
			private String areaName;
			private int enrollHeadcount ;
			private int pendingHeadcount;
			/**
			 * Present only in this row type; carried as a string and written last in the Parcel.
			 */
			private String distance;

			/**
			 * Reads each value in exactly the order writeToParcel wrote it. A Parcel keeps no
			 * field names, so if a new field were written after id but not read here, title would
			 * receive that field's value and every later value would slide by one.
			 */
			protected TaskListEntity(Parcel in) {
				id = in.readInt();
				title = in.readString();
				type = in.readString();
				typeName = in.readString();
				headcount = in.readInt();
				enrollEndTime = in.readLong();
				balance = in.readString();
				balanceType = in.readString();
				balanceTypeName = in.readString();
				balanceUnit = in.readString();
				balanceUnitName = in.readString();
				merchantName = in.readString();
				areaCode = in.readString();
				areaName = in.readString();
				enrollHeadcount = in.readInt();
				pendingHeadcount = in.readInt();
				distance = in.readString();
			}

			/**
			 * Returns 0 because no field is a file descriptor.
			 */
			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * Writes fields in the order the Parcel constructor reads them; flags is not
			 * consulted. writeString accepts null, so unset strings come back as null.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeInt(id);
				dest.writeString(title);
				dest.writeString(type);
				dest.writeString(typeName);
				dest.writeInt(headcount);
				dest.writeLong(enrollEndTime);
				dest.writeString(balance);
				dest.writeString(balanceType);
				dest.writeString(balanceTypeName);
				dest.writeString(balanceUnit);
				dest.writeString(balanceUnitName);
				dest.writeString(merchantName);
				dest.writeString(areaCode);
				dest.writeString(areaName);
				dest.writeInt(enrollHeadcount);
				dest.writeInt(pendingHeadcount);
				dest.writeString(distance);
			}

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
			 * Not parsed; any string, including null, is stored and parcelled as is.
			 */
			public void setDistance(String distance) {
				this.distance = distance;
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

			public String getDistance() {
				return distance;
			}
		}

	}

}
