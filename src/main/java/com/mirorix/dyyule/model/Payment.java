package com.mirorix.dyyule.model;

/**
 * A joke comment: orderId the comment id, receipt the text, amount the time, payMethod the like
 * count, currency the user name, status the avatar URL, paid the liked flag.
 */
public class Payment {
	private String orderId;
	private String receipt;
	private String amount;
	private String payMethod;
	private String note;
	private String currency;
	private String status;
	private boolean paid;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getReceipt() {
		return receipt;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}
}
