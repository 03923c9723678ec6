package com.SelraNo.LibFileHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 文件切割工具，把文件分割成多个子文件
 */
public class CutFileUtil {
	private int fileSize = 5;//每个子文件的大小，以KB为单位，默认为5
	private int childFileCount = 0;
	private String rePath;//存储
	private String suffixStr;
	
	public static final int KB_LONG = 1024;//单位KB
	
	
	/**
	 * 初始化
	 * <p>默认每个子文件大小为5KB，保存路径由 setRePath 设置</p>
	 */
	public  CutFileUtil(){
	}
	
	/**
	 * 初始化，并按照传入路径创建目录
	 * @param :fileSize 每个子文件的大小(KB)
	 * @param :rePath 保存路径
	 */
	public CutFileUtil(int fileSize,String rePath){
		this.fileSize = fileSize;
		this.rePath = rePath;
		
		createDir();
	}

	/**
	 * 分割文件成多个子文件
	 * @return , 分割结果，以 ArrayList<File> 的形式，保存各个子文件路径
	 * @param filePath , 文件路径
	 */
	public ArrayList<File> cutFile(String filePath){
		ArrayList<File> childFilePaths = new ArrayList<File>();
		File file = new File(filePath);
		String oriFilePath = filePath;
		FileInputStream fin;
		FileOutputStream fos = null;
		// Numbering restarts at 1 on every call. Existing child files with the same name are
		// overwritten.
		childFileCount = 0;
		//获取第一个文件
		if(file.isDirectory()){
			// For a directory, only its first listed entry is cut.
			file = file.listFiles()[0];
			oriFilePath = file.getAbsolutePath();
		}
		//记录文件的后缀名
		int index = file.getName().lastIndexOf(".");
		// The suffix keeps its dot, such as ".txt", and every child file reuses it; a name
		// without a dot gives no suffix.
		suffixStr = index < 0 ? "" : file.getName().substring(index);
		
		//去掉后缀名
		String dirName = index < 0 ? file.getName() : file.getName().substring(0,index);
		
		//创建文件存放目录
		File identDir = new File(rePath + "/" + dirName);
		identDir.mkdir();
		try {
			fin = new FileInputStream(oriFilePath);
			int ch = -1;
			int writeCont = 0;
			byte[] buffer = new byte[KB_LONG];
			// writeCont counts 1 KB reads in the current child and opens a new one when it wraps
			// to 0. With fileSize 5, a 12 KB file gives children of 5, 5 and 2 KB.
			while((ch = fin.read(buffer)) != -1){
				if(writeCont == 0){
					if(fos != null){
						fos.close();
					}
					//创建子文件
					childFileCount++;
					File childFile = new File(rePath+ "/" + dirName + "/" + childFileCount + suffixStr);
					childFilePaths.add(childFile);
					if(!childFile.exists()){
						childFile.createNewFile();
					}
					fos = new FileOutputStream(childFile);
					writeCont = fileSize > 1 ? 1 : 0;
				}else{
					if(writeCont < fileSize -1){
						writeCont++;
					}else{
						writeCont = 0;
					}
				}
				//开始向子文件写入内容
				fos.write(buffer, 0, ch);
			}
			fin.close();
			
			if(fos != null){
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return childFilePaths;
		
	}
	/**
	 * 创建存储目录
	 */
	public void createDir(){
		File dir = new File(rePath);
		if(!dir.exists()){
			dir.mkdirs();
		}

	}
	
	public void setRePath(String rePath){
		this.rePath = rePath;
		createDir();
	}
	public int getFileSize() {
		return fileSize;
	}
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}
}
