package com.SelraNo.LibStringHandle;

import android.graphics.Paint;

/**
 * 字符串处理类。主要包括字符串的截取方法 Function : StringTrim
 */
public class StringTrim
{

	/**
	 * Summary: 字符串超长处理，汉字算两个长度，大写字母算1.5个长度，其他字符算一个长度
	 * param: content 字符串 
	 * param:maxSize 最长显示能容纳的总长度
	 * return 处理后的字符串
	 */
	public static String judgeByChinese(String content, Integer maxSize)
	{
		// 当前累计的展示length
		float index = 0;
		// 处理后的要展示的字符串内容
		StringBuffer sBuffer = new StringBuffer();

		// 循环遍历所有字符，获取每个字符，并计算 最终的展示的字符串的length
		for (int i = 0; i < content.length(); i++)
		{
			// 截取字符串的第i位
			String retContent = content.substring(i, i + 1);

			// 匹配是否是中文字符
			boolean isChinese = retContent.matches("[\u4e00-\u9fa5]");

			// 是否是大写字母
			boolean isCapital = retContent.matches("[A-Z]");

			// 中文 length +2
			if (isChinese)
			{
				// Weights are 2 for a Chinese ideograph, 1.5 for A-Z and 1 for anything else. With
				// maxSize 3, "ABC" sums to 1.5, 3, 4.5 and gives "AB..".
				index += 2;
				// 大写字母 length +1.5
			}
			else if (isCapital)
			{
				index = (float) (index + 1.5);
				// 其他字符 length +1
			}
			else
			{
				index++;
			}
			// 判断是否已经超过默认的最大长度
			if (index > maxSize)
			{
				// The character that first pushes the total past maxSize is replaced by "..", and
				// everything after it is dropped. Empty content returns "".
				sBuffer.append("..");
				break;
			}
			else
			{
				sBuffer.append(retContent);
			}
		}
		return sBuffer.toString();
	}

	/**
	 * Summary: 字符串超长处理：采用进行编码的方式来处理：此时1个汉字算2个长度大小
	 * param: content 将要处理的内容
	 * param: maxSize 最大容纳的字符数
	 * return 返回处理后的内容
	 */
	public static String judgeByEncoding(String content, Integer maxSize)
	{
		float index = 0;
		// 处理后的要展示的字符串内容
		StringBuffer sBuffer = new StringBuffer();

		for (int i = 0; i < content.length(); i++)
		{
			// 截取字符串的第i位
			String retContent = content.substring(i, i + 1);

			// 将字符进行 UTF-8 编码，如果等于1 即为单个字节 length+1，否则 length+2
			byte[] charBytes = null;
			try
			{
				charBytes = new Character(content.charAt(i)).toString()
						.getBytes("UTF-8");
			}
			catch (Exception e)
			{
			}

			// A character with a one-byte UTF-8 form counts 1. Multi-byte ones, and any that
			// failed to encode (charBytes null), count 2.
			if (charBytes != null && charBytes.length == 1)
			{
				index += 1;
			}
			else
			{
				index += 2;
			}

			if (index > maxSize){
				sBuffer.append("..");
				break;
			}else{
				sBuffer.append(retContent);
			}
		}
		return sBuffer.toString();
	}

	/**
	 * Summary: 字符串超长处理，通过采用画笔的measureText 来衡量宽度，进行对比
	 * param: content 将要处理的字符串内容 
	 * param:maxLength 默认最大的显示内容的长度值，例如屏幕的宽度
	 * param: paint
	 *            TextView 或者Button等的画笔，就是字符串最后将要展示出来的画笔内容
	 * return 处理后的字符串
	 */
	public static String trim(String content, Integer maxLength, Paint paint)
	{
		float length = 0;
		int pos = 0;
		// 一个个字符获取,测量前pos个字符的长度
		while (pos < content.length() && length <= maxLength)
		{
			// This stops at the first prefix wider than maxLength. With prefix widths 40, 80, 120
			// and maxLength 100, pos ends at 3.
			pos++;
			length = paint.measureText(content.substring(0, pos));
		}

		// 如果超出默认长度，进行处理
		if (length > maxLength)
		{
			// The character that overflowed is dropped and "..." is appended. The width of "..."
			// is not measured.
			return content.substring(0, pos - 1) + "...";
		}
		else
		{
			// 直接返回
			return content;
		}
	}

}
