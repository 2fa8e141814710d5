/*
 * Reply for a list of part-time tasks: data holds the rows, a total count and a list of label
 * lists.
 */
package me.ele.mars.model;

import java.util.List;

public class PartTimeTaskModel extends BaseModel {

	private PartTimeTaskModelData data;

	public PartTimeTaskModelData getData() {
		return data;
	}
	public void setData(PartTimeTaskModelData data) {
		this.data = data;
	}

	public class PartTimeTaskModelData {
		/**
		 * Two levels deep: each inner list is one group of ConfigDto entries.
		 */
		private List<List<ConfigDto>> merchantLables;
		/**
		 * Set on its own and not computed from rows, so it can differ from rows.size().
		 */
		private int total;
		private List<PartTimeTask> rows;

		public List<List<ConfigDto>> getMerchantLables() {
			return merchantLables;
		}

		public void setMerchantLables(List<List<ConfigDto>> merchantLables) {
			this.merchantLables = merchantLables;
		}

		public int getTotal() {
			return total;
		}
		public void setTotal(int total) {
			this.total = total;
		}
		public List<PartTimeTask> getRows() {
			return rows;
		}
		public void setRows(List<PartTimeTask> rows) {
			this.rows = rows;
		}
	}

}
