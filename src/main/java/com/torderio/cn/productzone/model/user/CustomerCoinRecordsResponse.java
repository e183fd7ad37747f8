/*
 * Response that lists a customer's coin records together with the server status. Each
 * CustomerRecordsBean holds one record's type, amount, two creation timestamps, customer id,
 * description and event key. getCoin turns the type and amount into a signed display string.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.ResponseStatusBean;
import com.torderio.cn.productzone.util.StringUtils2;

import java.util.List;

//美币记录出参
public class CustomerCoinRecordsResponse {

	private ResponseStatusBean ResponseStatus;

	private List<CustomerRecordsBean> CustomerRecords;

	public ResponseStatusBean getResponseStatus() {
		return ResponseStatus;
	}

	public List<CustomerRecordsBean> getCustomerRecords() {
		return CustomerRecords;
	}

	public void setResponseStatus(ResponseStatusBean responseStatus) {
		ResponseStatus = responseStatus;
	}

	public void setCustomerRecords(List<CustomerRecordsBean> customerRecords) {
		CustomerRecords = customerRecords;
	}

	public static class CustomerRecordsBean {
		private String CoinType;
		private int CoinValue;
		private long CreateDateTime;
		private long CreateDateTimeMS;
		private String CustomerId;
		private String Description;
		private String EventKey;

		/**
		 * Returns "" when StringUtils2.isEmpty reports CoinType empty. Only the exact value
		 * "Income" gets a plus sign: Income with 30 gives "+ 30". Any other type, including
		 * "income" in lower case, gives "- 30". CoinValue is printed as stored, so an Income
		 * record holding -5 shows "+ -5".
		 */
		public String getCoin() {
			if (StringUtils2.isEmpty(CoinType)) {
				return "";
			}
			if (CoinType.equals("Income")) {
				return "+ " + CoinValue;
			} else {
				return "- " + CoinValue;
			}
		}

		public String getCoinType() {
			return CoinType;
		}

		public int getCoinValue() {
			return CoinValue;
		}

		public long getCreateDateTime() {
			return CreateDateTime;
		}

		public long getCreateDateTimeMS() {
			return CreateDateTimeMS;
		}

		public String getCustomerId() {
			return CustomerId;
		}

		public String getDescription() {
			return Description;
		}

		public String getEventKey() {
			return EventKey;
		}

		public void setCoinType(String coinType) {
			CoinType = coinType;
		}

		public void setCoinValue(int coinValue) {
			CoinValue = coinValue;
		}

		public void setCreateDateTime(long createDateTime) {
			CreateDateTime = createDateTime;
		}

		public void setCreateDateTimeMS(long createDateTimeMS) {
			CreateDateTimeMS = createDateTimeMS;
		}

		public void setCustomerId(String customerId) {
			CustomerId = customerId;
		}

		public void setDescription(String description) {
			Description = description;
		}

		public void setEventKey(String eventKey) {
			EventKey = eventKey;
		}
	}
}
