/*
 * Holds either a notification or a process. The constructor used decides which group of fields is
 * filled, and the other group keeps Java defaults of 0 and null. The seen state is kept as text
 * and is compared against a fixed word rather than stored as a boolean.
 */
package com.taldebex.simhost.helpers;

/**
 * One row of the notification table or of the process table. A row reads as seen once its seen
 * column holds "seen", the text that updateNotification and updateProcess write.
 */
public class DataProcess {
	/**
	 * Both isSeen and isProcessSeen compare against this word, so any other value, including "new"
	 * or null, means unseen.
	 */
	private static final String SEEN = "seen";
	
	/*Notification values*/
	private long notifId;
	private String title;
	private String message;
	private String subject;
	private String ref;
	private String seen;
	
	/*Process values*/
	private long processId;
	private String type;
	private String code;
	private String response;
	private String reference;
	private String processSeen;
	
	public DataProcess() {
	}
	
	/**
	 * This constructor is picked when the long id comes first. The process constructor takes the
	 * String type first, and the argument order is the only thing that tells the two overloads
	 * apart.
	 */
	public DataProcess(long notifId, String title, String message, String subject, String ref, String seen) {
		this.notifId = notifId;
		this.title = title;
		this.message = message;
		this.subject = subject;
		this.ref = ref;
		this.seen = seen;
	}
	
	/**
	 * Fills only the process group. Notification getters on this object return 0 or null.
	 */
	public DataProcess(String type, long processId, String code, String response, String reference, String processSeen) {
		this.type = type;
		this.processId = processId;
		this.code = code;
		this.response = response;
		this.reference = reference;
		this.processSeen = processSeen;
	}
	
	public long getNotifId() {
		return notifId;
	}
	
	public void setNotifId(long notifId) {
		this.notifId = notifId;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public String getSubject() {
		return subject;
	}
	
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	public String getRef() {
		return ref;
	}
	
	public void setRef(String ref) {
		this.ref = ref;
	}
	
	public String getSeen() {
		return seen;
	}
	
	public void setSeen(String seen) {
		this.seen = seen;
	}
	
	/**
	 * Calling equals on the constant means a null seen returns false instead of throwing.
	 */
	public boolean isSeen() {
		return SEEN.equals(seen);
	}
	
	public long getProcessId() {
		return processId;
	}
	
	public void setProcessId(long processId) {
		this.processId = processId;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getResponse() {
		return response;
	}
	
	public void setResponse(String response) {
		this.response = response;
	}
	
	public String getReference() {
		return reference;
	}
	
	public void setReference(String reference) {
		this.reference = reference;
	}
	
	public String getProcessSeen() {
		return processSeen;
	}
	
	public void setProcessSeen(String processSeen) {
		this.processSeen = processSeen;
	}
	
	/**
	 * Applies the same rule to the process group only. A notification built by the first
	 * constructor reports false here unless setProcessSeen is called.
	 */
	public boolean isProcessSeen() {
		return SEEN.equals(processSeen);
	}
}
