package app.sdk.crash;

import app.sdk.util.Logger;

import java.io.File;

/**
 * Deletes one saved crash file, resolving files/crashLog from the handler's context; it does
 * nothing if the path is missing or is not a regular file.
 */
final class DeleteCrashLogTask implements Runnable{

	final CrashHandler crashHandler;
	private final String fileName;
	
	 DeleteCrashLogTask(CrashHandler that, String fileName) {
		this.crashHandler = that;
		this.fileName = fileName;
	}
	
	@Override
	public final void run() {
		String path = crashHandler.context.getFilesDir() + "/crashLog/" + fileName;
		Logger.info(path);
		File file = new File(path);
		if (file.exists() && file.isFile()) {
			file.delete();
		}
	}

}
