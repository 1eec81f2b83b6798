package ru.talnefen.guesstheword;

import java.util.Arrays;
import java.util.Random;

// Класс для операций с словами, и буквами
public class WordManager {
    // Максимальное кол-во букв
    private int max;
    // Вспомогательные генераторы и символы алфавита
    private Random random;
    private char[] alphabet;
    // Слово, ответ, открытые буквы, буквы извне
    private char[] word;
    private char[] answer;
    private char[] opened;
    private char[] letters;
    private int position;

    /**
     * Char 0 marks an empty cell in answer, opened and letters. maxLetters sets the size of the
     * letter pool.
     */
    public WordManager(int maxLetters, Random random, char[] alphabet) {
        this.max = maxLetters;
        this.random = random;
        this.alphabet = alphabet;
    }

    // Метод для генерации букв из слова, а также перемешивание их в буквах извне
    public void generate(char[] word) {
        this.word = word;

        position = 0;
        // The new arrays are zero-filled, so every cell starts empty. shuffle() then sees all
        // letters missing (count == word.length).
        answer = new char[word.length];
        opened = new char[word.length];
        letters = new char[max];

        shuffle();
    }

    public char[] letters() {
        return this.letters;
    }

    public void letters(char[] letters) {
        this.letters = letters;
    }

    public char[] answer() {
        return this.answer;
    }

    public void answer(char[] answer) {
        this.answer = answer;
    }

    // Получить букву которая записана в letters
    public char letter(int position) {
        // The taken cell is zeroed, so the same letter cannot be picked twice.
        char letter = letters[position];
        letters[position] = 0;
        return letter;
    }

    public int position() {
        return this.position;
    }

    // Добавить букву в слово которое вводит игрок(answer)
    public int add(char letter) {
        // This fills the first empty cell from the left. If answer is already full, the scan runs
        // past the end and throws ArrayIndexOutOfBoundsException.
        position = 0;
        while (answer[position] != 0)
            position++;
        answer[position] = letter;
        return position;
    }

    // Удалить букву из слова которое вводит игрок(answer), и поместить её в буквы извне
    public boolean remove(int position) {
        // Hint-opened cells and empty cells are refused. The letter goes back to the first free
        // pool cell, and if no cell is free it is not kept.
        if (opened[position] == 0 && answer[position] != 0) {
            for (int i = 0; i < letters.length; i++) {
                if (letters[i] == 0) {
                    letters[i] = answer[position];
                    break;
                }
            }
            answer[position] = 0;
            this.position = 0;
            return true;
        } else return false;
    }

    // Открытые позиции буквы
    public char[] opened() {
        return opened;
    }

    public void opened(char[] opened) {
        this.opened = opened;
    }

    // Содержит ли слово не открытые буквы
    public boolean contains() {
        // Returns true when some filled cell was typed by the player rather than opened by a hint.
        for (int i = 0; i < answer.length; i++)
            if (answer[i] != 0 && answer[i] != opened[i])
                return true;
        return false;
    }

    // Открыть случайную букву из слова
    public int open() {
        // Случайная позиция буквы которая будет открыта
        int position;
        // Only empty cells are picked. With no empty cell this loop never ends, so call it only
        // while answer has a gap.
        do position = random.nextInt(answer.length);
        while (answer[position] != 0); // Чтобы позиция не была уже заполнена

        // Поиск необхимого символа в letters для открытия
        for (int i = 0; i < letters.length; i++)
            if (letters[i] == word[position]) {
                letters[i] = 0;
                break;
            }

        // Определение открытой буквы
        answer[position] = word[position];
        opened[position] = word[position];

        return position;
    }

    // Очистить слово которое уже ввёл игрок
    public void clear() {
        // remove() skips opened cells, so hint letters survive a clear.
        for (int i = 0; i < answer.length; i++)
            remove(i);
        position = 0;
    }

    // Проверка на заполненность слова которое ввёл игрок
    public boolean filled() {
        for (int i = 0; i < answer.length; i++)
            if (answer[i] == 0)
                return false;
        return true;
    }

    // Содержит ли все правильные буквы
    public boolean guessed() {
        for (int i = 0; i < word.length; i++) {
            if (word[i] != answer[i])
                return false;
        }
        return true;
    }

    // Метод для исправления отседствующих букв
    public void needed() {
        // Найти недостающие буквы
        char[] needed = new char[letters.length];
        int count = 0;
        for (int i = 0; i < word.length; i++)
            if (word[i] != answer[i]) {
                needed[count] = word[i];
                count++;
            }
        needed = Arrays.copyOf(needed, count);

        // Уберать буквы из поля если оно там присутствует, но в ответе его нет
        for (int i = 0; i < letters.length; i++)
            if (letters[i] != 0 && !contains(needed, letters[i]))
                letters[i] = 0;
    }

    /**
     * A match is zeroed, so duplicates are counted. With one 'A' needed, a second 'A' in the pool
     * is cleared.
     */
    private boolean contains(char[] array, char letter) {
        for (int i = 0; i < array.length; i++)
            if (array[i] == letter) {
                array[i] = 0;
                return true;
            }
        return false;
    }

    // Перемешать символы слова и алфавита при создании уровня
    public void shuffle() {
        // Заполнение массива недостающими буквами
        char[] needed = new char[letters.length];
        int count = 0;
        for (int i = 0; i < word.length; i++)
            if (word[i] != answer[i]) {
                needed[count] = word[i];
                count++;
            }

        // Создание массива рандомных букв из алфавита
        char[] range = new char[alphabet.length * count];
        for (int i = 0; i < range.length; i++)
            range[i] = alphabet[random.nextInt(alphabet.length)];

        // Fisher–Yates shuffle of range.
        for (int i = 0; i < range.length; i++) {
            int r = random.nextInt(range.length - i) + i;
            char letter = range[i];
            range[i] = range[r];
            range[r] = letter;
        }

        int n = 0, i = 0;

        // поместить недостающие символы в первые занятые ячейки
        // count == word.length -> ответ пуст (новый уровень), заполняются все ячейки подряд
        while (count > n && letters.length > i && needed[n] != 0) {
            if (count != word.length && letters[i] == 0) {
                i++;
                continue;
            }
            letters[i] = needed[n];
            i++;
            n++;
        }

        // заполнение оставшихся занятых ячеек случайными буквами из алфавита
        // count == word.length -> первоначальное заполнение всех ячеек
        for (; letters.length > i; i++)
            if (count == word.length || letters[i] != 0)
                letters[i] = range[random.nextInt(range.length)];

        // Перемешивание массива
        for (i = 0; i < letters.length; i++) {
            // Swaps happen only between non-empty cells, so empty cells keep their place. The loop
            // ends because cell i itself is non-empty.
            if (letters[i] != 0) {
                int position;
                do position = random.nextInt(letters.length - i) + i;
                while (letters[position] == 0);
                char letter = letters[i];
                letters[i] = letters[position];
                letters[position] = letter;
            }
        }
    }
}
