package com.lorvevio.kchcdsmn.vivo;

public final class R {
	public static final class drawable {
		public static final int app_icon=0x7f010000;
	}
	
	public static final class string {
		public static final int app_name=0x7f020000;
	}
	
	public static final class style {
		public static final int UnityThemeSelector=0x7f030000;
	}
	
	public static final class xml {
		public static final int bd_file_paths=0x7f040000;
		public static final int gdt_file_path=0x7f040001;
	}
}
