/*
 * HTML pieces for justified text: content placed between main1 and main2 ends up inside a
 * justified paragraph, styled by head1's bundled asset font.
 */
package com.belbevo.appglobaldata;

public class HtmlJustifiedText {
	
	public static String head1="<head><style>@font-face {font-family: 'arial';src: url('file:///android_asset/fonts/PT_Sans-Narrow-Web-Regular.ttf');}" +
			"body {font-family: 'verdana';}</style></head>";
	
	public static String main1="<html>"+head1+"<style type=\"text/css\">body{color: #97a0a7;}</style></head><body style=\"font-family: arial\"><p align=\"justify\">";
	public static String main2="</p> </body></html>";

}
