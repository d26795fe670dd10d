package org.lorneren.cm1.external.omegalib;

public class Cmd {
	
	
	public static final String BACKGROUND = "bg";
	public static final String FOREGROUND = "fg";
	
	private String string;
	
	private String id;
	private String project;
	private String environment;
	
	private String type;
	
	private Status status;
	
	
	public static enum Status {
		WAITING,
		RUNNING,
		FINISHED,
		FAILED,
		OFFLINE
	}
	
	public static void main(String args[]) {
		
		
	}
	
	public Cmd() {
		this("");
	}
	
	public Cmd(String string) {
		
		// Trimming here throws on a null argument.
		this.string = string.trim();
		
		status = Status.WAITING;
		
		id = "";
		
		project = "";
		environment = "";
		
		type = "";
		
	}
	
	/**
	 * Sets the commands given string. When status is other than WAITING, the
	 * command can't be altered, so this commands string is kept constant.
	 * 
	 * @param text	the new command string
	 */
	public void setText(String text) {
		
		// The guard reads through getStatus(), so a command whose status has left WAITING keeps
		// its text; note the constructor trims but this setter stores text as given.
		if (getStatus().equals(Status.WAITING))
			
			this.string = text;
		
	}
	
	public String getText() {
		
		return new String(string);
		
	}
	
	/**
	 * Sets the status by its name; unknown names are treated as FAILED.
	 * 
	 * @param status	name of the status
	 */
	public void setStatus(String status) {
		// Names are compared case-sensitively against the enum constant names, so "running" falls
		// through to FAILED.
		if(status.equals(Status.WAITING.toString()))

			setStatus(Status.WAITING);
				
		else if(status.equals(Status.RUNNING.toString()))

			setStatus(Status.RUNNING);

		
		else if(status.equals(Status.FINISHED.toString()))

			setStatus(Status.FINISHED);
		
		else if(status.equals(Status.OFFLINE.toString()))

			setStatus(Status.OFFLINE);
		else

			setStatus(Status.FAILED);		
	}
	
	
	public void setStatus(Status status) {
		
		this.status = status;
		
	}
	
	public Status getStatus() {
		
		// Maps the stored status onto a fresh value, defaulting to WAITING; a null stored status
		// throws on the first equals call.
		Status status = Status.WAITING;
		
		if (this.status.equals(Status.RUNNING))
			status = Status.RUNNING;
		else if (this.status.equals(Status.FINISHED))
			status = Status.FINISHED;
		else if (this.status.equals(Status.FAILED))
			status = Status.FAILED;
		else if (this.status.equals(Status.OFFLINE))
			status = Status.OFFLINE;
		
		return status;
	}
	
	
	public void setId(String id) {
		
		this.id = id;
		
	}
	
	public String getId() {
		
		return new String(id);
		
	}
	
	
	public void setProjectName(String project) {

		this.project = project;
		
	}
	
	
	public String getProjectName() {
		
		return new String(project);
		
	}
	
	
	public void setEnvironment(String env) {

		environment = env;	
	}
	
	
	public String getEnvironment() {
		
		return new String(environment);
		
	}
	
	
	public void setType(String type) {
		
		// Only "bg" or "fg" are accepted; any other value leaves the previous type, initially
		// empty, unchanged.
		if (type.equals(BACKGROUND) || type.equals(FOREGROUND))
			this.type = type;
		
	}
	
	public String getType() {

		return new String(type);
	}
	
	
	/**
	 * Returns a string representation of this command,
	 * including the commands task id.
	 * 
	 * Example:
	 * 		echo "hello" &
	 * 
	 * 		returns
	 * 
	 * 		[ bgt73 ] echo "hello" &
	 * 
	 * @return	A string representation of this command.
	 */
	@Override
	public String toString() {
		
		// The bracketed id prefix appears only when an id was set, so a new command prints just
		// its trimmed text.
		return ((id.isEmpty()) ? "" : ("[ " + id + " ] ")) + string.toString();
		
	}
	
	
}
